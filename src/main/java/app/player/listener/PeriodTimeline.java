/*
 * Wraps a timeline and rewrites the period info it returns. A reusable window holder is used to
 * look up the window each period belongs to.
 */
package app.player.listener;

import ads.AdState;
import source.ForwardingTimeline;

public final class PeriodTimeline extends ForwardingTimeline {
    /**
     * Shared holder filled by every getWindow call in getPeriod, so its contents reflect only the
     * most recent lookup.
     */
    public final MediaContext period;

    public PeriodTimeline(Timeline2 timeline2) {
        super(timeline2);
        this.period = new MediaContext();
    }

    // Every period is reported as a placeholder.
    @Override // source.ForwardingTimeline
    public final PeriodInfo getPeriod(int periodIndex, PeriodInfo periodInfo, boolean setIds) {
        PeriodInfo result = this.timeline.getPeriod(periodIndex, periodInfo, setIds);
        // For a live window, the period is re-set from the caller's periodInfo fields with
        // AdState.NONE. For any other window, only isPlaceholder is raised.
        if (this.timeline.getWindow(result.windowIndex, this.period, 0L).isLive()) {
            result.set(periodInfo.id, periodInfo.uid, periodInfo.windowIndex, periodInfo.durationUs, periodInfo.positionInWindowUs, AdState.NONE, true);
        } else {
            result.isPlaceholder = true;
        }
        return result;
    }
}
