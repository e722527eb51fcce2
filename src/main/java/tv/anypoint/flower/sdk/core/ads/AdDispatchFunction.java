/*
 * Captures a single Ad and, when invoked, forwards it to one of seventeen static methods across
 * CreativeConverter, LinearTvAdHandler, NormalAdHandler, AdTracker and AdResolver. The selector
 * set at construction picks the method, and the Ad is passed as held, without checks.
 */
package tv.anypoint.flower.sdk.core.ads;

import kotlin.jvm.functions.Function0;

import tv.anypoint.flower.sdk.core.ads.domain.Ad;

// Ad-capturing callbacks.
public final class AdDispatchFunction implements Function0 {
    public final int selector;
    public final Ad ad;

    /**
     * Unlike most sibling callbacks, this constructor takes the selector first and the Ad second.
     */
    public AdDispatchFunction(int selector, Ad ad) {
        this.selector = selector;
        this.ad = ad;
    }

    @Override
    public final Object invoke() {
        // Selectors 0 to 15 are explicit, and 16 or any other value returns
        // AdResolver.describeWrapperDone(ad). For example, 4 and 5 reach the begin and end methods
        // of the same nested wrapper executor.
        switch (selector) {
            case 0:
                return CreativeConverter.ConvertMediaAction.successMessage(ad);
            case 1:
                return LinearTvAdHandler.LinearTvAdRequest.newAdAccessor(ad);
            case 2:
                return LinearTvAdHandler.CollectAdsJob.AdCollector.collectedAdLogMessage(ad);
            case 3:
                return LinearTvAdHandler.LinearTvAdProgressTracker.getAdCompletedMessage(ad);
            case 4:
                return NormalAdHandler.WrapperAdJob.WrapperAdStep.WrapperAdBlock.WrapperAdExecutor.wrapperAdBeginLog(ad);
            case 5:
                return NormalAdHandler.WrapperAdJob.WrapperAdStep.WrapperAdBlock.WrapperAdExecutor.wrapperAdEndLog(ad);
            case 6:
                return NormalAdHandler.AdBreakPrepareCoroutine.adBreakPrepareLogMessage(ad);
            case 7:
                return AdTracker.skipByUserMessage(ad);
            case 8:
                return AdTracker.completeBeaconMessage(ad);
            case 9:
                return AdTracker.interruptMessage(ad);
            case 10:
                return AdTracker.describeSkipReached(ad);
            case 11:
                return CreativeConverter.wrapperAdLogMessage(ad);
            case 12:
                return LinearTvAdHandler.removingSpareAdMessage(ad);
            case 13:
                return LinearTvAdHandler.spareRemovalMessage(ad);
            case 14:
                return AdResolver.describeRequestTimeout(ad);
            case 15:
                return AdResolver.describeRequestStart(ad);
            default:
                return AdResolver.describeWrapperDone(ad);
        }
    }
}
