package tv.anypoint.flower.android.sdk.ima;

import com.google.ads.interactivemedia.v3.api.player.ContentProgressProvider;
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;

/**
 * Content progress provider that delegates to the controller's request job.
 */
public final class ContentProgressProviderImpl implements ContentProgressProvider {
    @Override
    public final VideoProgressUpdate getContentProgress() {
        return GoogleAdController.RequestAdsJob.getNotReadyProgressUpdate();
    }
}
