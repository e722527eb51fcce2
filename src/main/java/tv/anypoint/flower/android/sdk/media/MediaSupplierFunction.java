/*
 * Builds a callback that captures nothing; when invoked, it returns the result of one of seven
 * static methods on MediaAdapter, ExoPlayerAdapter, Media3ExoPlayerAdapter or
 * MediaPlayerAdapterFactory.
 */
package tv.anypoint.flower.android.sdk.media;

import kotlin.jvm.functions.Function0;

// No-capture callbacks delegate to the media adapters.
public final class MediaSupplierFunction implements Function0 {
    public final int selector;

    public MediaSupplierFunction(int selector) {
        this.selector = selector;
    }

    /**
     * Selectors 0 to 2 reach the nested current-media types, and 3 reaches the DASH manifest
     * method. From 4 on the factory is used: 4 for ExoPlayer, 5 for Media3, and any other value
     * for Bitmovin.
     */
    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                return MediaAdapter.CurrentMediaCoroutine.currentMediaErrorText();
            case 1:
                return ExoPlayerAdapter.CurrentMediaLoader.getMediaErrorMessage();
            case 2:
                return Media3ExoPlayerAdapter.CurrentMediaLoader.currentMediaErrorMessageWrapper();
            case 3:
                return ExoPlayerAdapter.getDashManifestChangeMessage();
            case 4:
                return MediaPlayerAdapterFactory.exoPlayerAdapterLogMessageWrapper();
            case 5:
                return MediaPlayerAdapterFactory.media3AdapterLogMessageWrapper();
            default:
                return MediaPlayerAdapterFactory.bitmovinAdapterLogMessageWrapper();
        }
    }
}
