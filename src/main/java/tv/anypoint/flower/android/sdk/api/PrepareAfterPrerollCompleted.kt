/*
 * Prepares the wrapped ExoPlayer 2 player once the preroll has completed.
 */
package tv.anypoint.flower.android.sdk.api

internal suspend fun prepareAfterPrerollCompleted(player: FlowerExoPlayer2) {
    player.exoPlayer.prepare()
}
