/*
 * Captures a DashManipulator history period and, on invoke, passes it to one of two static
 * DashManipulator calls chosen by the id.
 */
package tv.anypoint.flower.sdk.core.manifest;

import kotlin.jvm.functions.Function0;

public final class SegmentSupplier implements Function0 {
    public final int id;
    public final DashManipulator.HistoryPeriod period;

    public SegmentSupplier(DashManipulator.HistoryPeriod period, int id) {
        this.id = id;
        this.period = period;
    }

    @Override
    public final Object invoke() {
        // Id 0 selects removedPeriodLogMessage, and any other id selects appendedPeriodLogMessage.
        switch (this.id) {
            case 0:
                return DashManipulator.removedPeriodLogMessage(this.period);
            default:
                return DashManipulator.appendedPeriodLogMessage(this.period);
        }
    }
}
