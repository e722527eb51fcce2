/*
 * Supplies on demand one value from the AdViewJobs holders, picked by the id given at
 * construction: 0 the click-through launch failure message, 1 to 3 the hide view, click UI and
 * skip UI messages, 4 and 5 the show view and click UI ones, and any other id the show skip UI
 * message.
 */
package tv.anypoint.flower.android.sdk.ads.view;

import kotlin.jvm.functions.Function0;

public final class ViewSupplier implements Function0 {

    public final int id;

    public ViewSupplier(int i) {
        this.id = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return AdViewJobs.ClickThroughLaunchJob.getFailureMessage();
            case 1:
                return AdViewJobs.HideViewJob.getLogMessage();
            case 2:
                return AdViewJobs.HideClickUiJob.getLogMessage();
            case 3:
                return AdViewJobs.HideSkipUiJob.getLogMessage();
            case 4:
                return AdViewJobs.ShowViewJob.getLogMessage();
            case 5:
                return AdViewJobs.ShowClickUiJob.getLogMessage();
            default:
                return AdViewJobs.ShowSkipUiJob.getLogMessage();
        }
    }
}
