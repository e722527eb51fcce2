/*
 * Captures one untyped value and, when invoked, casts it to the type the selected static method
 * expects before calling it. The targets span GoogleAdPlayer, GoogleAdController and
 * GoogleAdsManagerImpl.
 */
package tv.anypoint.flower.android.sdk.ima;

import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.ads.interactivemedia.v3.api.CompanionAdSlot;
import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo;

import kotlin.jvm.functions.Function0;

// Media/event callback captures one external argument.
public final class MediaEventFunction implements Function0 {
    public final int selector;
    /**
     * The runtime type must match the selector: 0 needs AdMediaInfo, 1 AdEvent, 2 CompanionAdSlot,
     * 3 Error, and any other value GoogleAdsManagerImpl. A mismatch throws ClassCastException when
     * invoke runs, not at construction, and a null passes every cast unchanged.
     */
    public final Object value;

    public MediaEventFunction(Object value, int selector) {
        this.selector = selector;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                return GoogleAdPlayer.describeMediaMessage((AdMediaInfo) value);
            case 1:
                return GoogleAdController.adEventLogMessage((AdEvent) value);
            case 2:
                return GoogleAdController.companionSlotMessage((CompanionAdSlot) value);
            case 3:
                return GoogleAdsManagerImpl.startAdErrorText((Error) value);
            default:
                return GoogleAdsManagerImpl.remainingSessionsText((GoogleAdsManagerImpl) value);
        }
    }
}
