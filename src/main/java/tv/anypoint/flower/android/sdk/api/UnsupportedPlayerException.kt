/*
 * Unchecked exception whose fixed message lists the three supported players: two ExoPlayer
 * variants and the Bitmovin player.
 */
package tv.anypoint.flower.android.sdk.api

class UnsupportedPlayerException :
    RuntimeException(
        """
        Not Supported Player. Please contact us at dev-support@sdk.example.
        Supported Players are:
        - com.google.android.exoplayer2.ExoPlayer
        - androidx.media3.exoplayer.ExoPlayer
        - com.bitmovin.player.api.Player
        """.trimIndent(),
    )
