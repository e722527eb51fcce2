package tv.anypoint.flower.android.sdk.api

/**
 * Prepares the player after the preroll has completed.
 *
 * @param player [FlowerMedia3ExoPlayer] to prepare.
 */
public fun prerollCompletedPrepare(player: FlowerMedia3ExoPlayer) {
    // Only prepares. Playback begins once playWhenReady is set, as prerollCompletedPlay does.
    player.exoPlayer.prepare()
}
