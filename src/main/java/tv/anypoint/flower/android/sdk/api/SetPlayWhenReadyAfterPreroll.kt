/*
 * Sets the wrapped ExoPlayer 2 to play when ready, so content starts once buffered after the
 * preroll.
 */
package tv.anypoint.flower.android.sdk.api

internal suspend fun setPlayWhenReadyAfterPreroll(player: FlowerExoPlayer2) {
    player.exoPlayer.playWhenReady = true
}
