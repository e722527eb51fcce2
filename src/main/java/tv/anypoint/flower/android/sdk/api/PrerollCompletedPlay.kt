package tv.anypoint.flower.android.sdk.api

/**
 * Starts playback after the preroll has completed.
 *
 * @param player [FlowerMedia3ExoPlayer] to play.
 */
public fun prerollCompletedPlay(player: FlowerMedia3ExoPlayer) {
    // Playback begins when the player becomes ready, possibly after this call returns.
    player.exoPlayer.playWhenReady = true
}
