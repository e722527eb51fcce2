package tv.anypoint.flower.android.sdk.api

/**
 * Prepares the player after the preroll has been prepared.
 *
 * @param player [FlowerMedia3ExoPlayer] to prepare.
 */
public fun prerollPreparedPrepare(player: FlowerMedia3ExoPlayer) {
    // Same call as prerollCompletedPrepare. It does not start playback by itself.
    player.exoPlayer.prepare()
}
