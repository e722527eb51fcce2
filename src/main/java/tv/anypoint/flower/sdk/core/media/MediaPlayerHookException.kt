/*
 * Builds the error text used when a media player hook returns an unexpected player.
 */
package tv.anypoint.flower.sdk.core.media

internal fun formatMediaPlayerHookExceptionString(
    expected: String,
    received: String,
): String = "MediaPlayerHook did not return valid player. Expected $expected but received $received."
