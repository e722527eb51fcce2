/*
 * Builds the error text for an unsupported media player: a header, then each supported player on
 * its own dash-prefixed line, then the received value.
 */
package tv.anypoint.flower.sdk.core.media

import ref.ott.com.jakewharton.platformcollections.toList

internal fun formatUnsupportedMediaPlayerExceptionString(
    players: ArrayList<String>,
    received: String,
): String = "Not Supported Player.\nSupported Players are:\n" +
        "${players.toList().joinToString("\n") { "- $it" }}\n" +
        "Received: $received"

/** One line of the supported-player list above. */
internal fun unsupportedMediaPlayerMessage(player: String): String = "- $player"
