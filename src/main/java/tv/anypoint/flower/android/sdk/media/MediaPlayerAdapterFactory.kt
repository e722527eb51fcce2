/*
 * Chooses a player adapter by checking the runtime class of the player returned by the hook. The
 * checks run in a fixed order: ExoPlayer 2 first, then Media3 ExoPlayer, then Bitmovin, and the
 * first match wins. The chosen adapter is wrapped in KotlinWrapped for the SDK container. A player
 * that matches none of them, or a null one, throws a Throwable listing the three supported class
 * names and the actual one.
 */
package tv.anypoint.flower.android.sdk.media

import ref.ott.com.jakewharton.platformcollections.toPlatformList
import tv.anypoint.flower.android.sdk.util.isInstanceOf
import tv.anypoint.flower.sdk.core.api.KotlinWrapped
import tv.anypoint.flower.sdk.core.api.MediaPlayerHook
import tv.anypoint.flower.sdk.core.common.SdkContainer
import tv.anypoint.flower.sdk.core.media.formatUnsupportedMediaPlayerExceptionString
import tv.anypoint.flower.sdk.core.util.FLogging

/**
 * A factory that constructs the appropriate {@link MediaPlayerAdapter} instance.
 */
class MediaPlayerAdapterFactory : SdkContainer.BeanFactory<KotlinWrapped<*>> {
    /**
     * The hook is taken from the second argument, and the first argument is not read here. A
     * missing second argument, or one that is not a hook, throws at the index or the cast.
     */
    override fun create(vararg args: Any?): KotlinWrapped<*> {
        val mediaPlayerHook: MediaPlayerHook = args[1] as MediaPlayerHook
        val mediaPlayer = mediaPlayerHook.getPlayer()
        val mediaPlayerAdapter: KotlinWrapped<*>

        // The classes are passed to isInstanceOf as name strings rather than as types.
        if (isInstanceOf(
                mediaPlayer,
                "com.google.android.exoplayer2.ExoPlayer",
            )
        ) {
            logger.info { exoPlayerAdapterLogMessage() }
            mediaPlayerAdapter = KotlinWrapped(
                ExoPlayerAdapter(mediaPlayerHook),
            )
        } else if (
            isInstanceOf(
                mediaPlayer,
                "androidx.media3.exoplayer.ExoPlayer",
            )
        ) {
            logger.info { media3AdapterLogMessage() }
            mediaPlayerAdapter = KotlinWrapped(
                Media3ExoPlayerAdapter(mediaPlayerHook),
            )
        } else if (
            isInstanceOf(
                mediaPlayer,
                "com.bitmovin.player.api.Player",
            )
        ) {
            logger.info { bitmovinAdapterLogMessage() }
            mediaPlayerAdapter = KotlinWrapped(
                BitmovinPlayerAdapter(mediaPlayerHook),
            )
        } else {
            // The listed names match the three checks above, in the same order.
            throw Throwable(
                formatUnsupportedMediaPlayerExceptionString(
                    listOf(
                        "com.google.android.exoplayer2.ExoPlayer",
                        "androidx.media3.exoplayer.ExoPlayer",
                        "com.bitmovin.player.api.Player",
                    ).toPlatformList(),
                    mediaPlayer?.javaClass?.name ?: "null"
                )
            )
        }

        return mediaPlayerAdapter
    }

    /**
     * Supplies the logger and the fixed messages that record which adapter was chosen.
     */
    companion object : FLogging("MediaPlayerAdapterFactory") {
        private fun exoPlayerAdapterLogMessage() =
            "Using ExoPlayerAdapter"

        private fun media3AdapterLogMessage() =
            "Using Media3ExoPlayerAdapter"

        private fun bitmovinAdapterLogMessage() =
            "Using BitmovinPlayerAdapter"
    }
}
