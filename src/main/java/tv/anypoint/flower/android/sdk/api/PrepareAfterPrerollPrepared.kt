/*
 * Prepares the wrapped ExoPlayer 2 player when the preroll reports it is prepared.
 */
package tv.anypoint.flower.android.sdk.api

internal suspend fun prepareAfterPrerollPrepared(player: FlowerExoPlayer2) {
    player.exoPlayer.prepare()
}
