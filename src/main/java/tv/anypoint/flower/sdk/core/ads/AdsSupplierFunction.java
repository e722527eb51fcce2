/*
 * Builds a callback that captures nothing; when invoked, it returns the result of one of fourteen
 * static methods on LinearTvAdHandler, NormalAdHandler, VodAdHandler or AdResolver.
 */
package tv.anypoint.flower.sdk.core.ads;

import kotlin.jvm.functions.Function0;

// Zero-capture callbacks for the ad handlers and resolver.
public final class AdsSupplierFunction implements Function0 {
    public final int selector;

    public AdsSupplierFunction(int selector) {
        this.selector = selector;
    }

    /**
     * Selectors are grouped by class: 0 to 4 go to LinearTvAdHandler and its nested bundle type, 5
     * to 7 to NormalAdHandler, 8 to 10 to VodAdHandler, and 11 onward to AdResolver. Selector 13
     * and any other value return describeMaxDepth().
     */
    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                return LinearTvAdHandler.destroyFailedMessage();
            case 1:
                return LinearTvAdHandler.wrapperRequestFailedMessage();
            case 2:
                return LinearTvAdHandler.onPrepareFailedMessage();
            case 3:
                return LinearTvAdHandler.fillingErrorNotUpdatedMessage();
            case 4:
                return LinearTvAdHandler.AdHandlerAndJobs.destroyedMessage2();
            case 5:
                return NormalAdHandler.adPlayerLoadLog();
            case 6:
                return NormalAdHandler.stopHandlerLog();
            case 7:
                return NormalAdHandler.startWatchingLog();
            case 8:
                return VodAdHandler.vodPlaytimeLogMessage();
            case 9:
                return VodAdHandler.contentEndedLogMessage();
            case 10:
                return VodAdHandler.postRollLogMessage();
            case 11:
                return AdResolver.sdkContainerStatic();
            case 12:
                return AdResolver.describeSkipGoogleAdsMessage();
            default:
                return AdResolver.describeMaxDepth();
        }
    }
}
