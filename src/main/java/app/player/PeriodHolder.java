/*
 * Tracks a target position in the playback timeline: a window index, a window sequence number and,
 * for ads only, a media period id. shouldSetPeriod compares that target with the current period in
 * a PlaybackInfo to decide whether playback has reached or passed it. advanceWindow remaps the
 * window index when the timeline is replaced. The Window and Period scratch objects come from the
 * shared queue.
 */
package app.player;

import app.player.listener.Timeline2;

import source.PeriodId;
import source.MediaPeriodId;

public final class PeriodHolder {
    public boolean finished;
    public boolean prepared;
    public final DurationParser queue;
    public final String uid;

    /**
     * The timeline window index this {@link PeriodHolder} is associated with.
     */
    public int windowIndex;

    /**
     * The window sequence number of the period, or -1 if unknown.
     */
    public long endPositionUs;

    /**
     * The {@link MediaPeriodId} for the period this holder refers to; set only for ads.
     */
    public MediaPeriodId mediaPeriodId;

    public PeriodHolder(DurationParser queue, String uid, int windowIndex, MediaPeriodId mediaPeriodId) {
        this.queue = queue;
        this.uid = uid;
        this.windowIndex = windowIndex;
        // A null period id leaves the sequence number at -1, which makes shouldSetPeriod return
        // false whenever playback has a current period.
        this.endPositionUs = mediaPeriodId == null
                ? -1L
                : mediaPeriodId.windowSequenceNumber;
        // Ids that are not ads are dropped, so for content targets shouldSetPeriod stops at the
        // null check below.
        if (mediaPeriodId != null && mediaPeriodId.isAd()) {
            this.mediaPeriodId = mediaPeriodId;
        }
    }

    public final boolean shouldSetPeriod(PlaybackInfo playbackInfo) {
        PeriodId oldPeriodId = playbackInfo.mediaPeriodId;
        // With no current period, only a window change counts: a target in window 2 while playing
        // window 1 returns true.
        if (oldPeriodId == null) {
            return windowIndex != playbackInfo.windowIndex;
        }

        if (endPositionUs != -1L) {
            // A later window sequence than the target means playback has already moved past it.
            if (oldPeriodId.windowSequenceNumber > endPositionUs) {
                return true;
            }
        } else {
            return false;
        }

        if (mediaPeriodId == null) {
            return false;
        }
        Timeline2 timeline = playbackInfo.timeline;
        int oldIndex = timeline.getIndexOfPeriod(oldPeriodId.uid);
        int newIndex = timeline.getIndexOfPeriod(mediaPeriodId.uid);
        // Playback must be at or beyond the target both in sequence number and in period index;
        // otherwise it has not reached the target.
        if (oldPeriodId.windowSequenceNumber >= mediaPeriodId.windowSequenceNumber
                && oldIndex >= newIndex) {
            if (oldIndex > newIndex) {
                return true;
            } else if (oldPeriodId.isAd()) {
                // In the same period, a later ad wins: with a target of group 1, ad 0, playing
                // group 1, ad 2 gives true, and playing group 0, ad 5 gives false.
                return oldPeriodId.adGroupIndex > mediaPeriodId.adGroupIndex || (oldPeriodId.adGroupIndex == mediaPeriodId.adGroupIndex && oldPeriodId.adIndexInAdGroup > mediaPeriodId.adIndexInAdGroup);
            } else {
                // During content, a pending next ad group at or before the target group means the
                // target ad still lies ahead. For example, nextAdGroupIndex 1 with target group 1
                // returns false.
                if (oldPeriodId.nextAdGroupIndex != -1 && oldPeriodId.nextAdGroupIndex <= mediaPeriodId.adGroupIndex) {
                    return false;
                } else {
                    return true;
                }
            }
        } else {
            return false;
        }


    }

    /**
     * Maps the window index from the old timeline to the new one. Returns whether the window
     * and, if set, the ad period still exist in the new timeline.
     */
    public final boolean advanceWindow(Timeline2 oldTimeline2, Timeline2 newTimeline2) {
        int oldWindowIndex = windowIndex;
        int oldTimeLineWindowCount = oldTimeline2.getWindowCount();
        int newWindowIndex = -1;

        // If the window still exists in the old timeline, its periods are scanned in order. The
        // first one still present in the new timeline gives the new window index; for example, if
        // period 4 was removed and period 5 now belongs to window 1, the result is 1.
        if (oldWindowIndex < oldTimeLineWindowCount) {
            oldTimeline2.getWindow(oldWindowIndex, queue.window);
            for (int i = queue.window.firstPeriodIndex; i <= queue.window.lastPeriodIndex; ++i) {
                Object periodUID = oldTimeline2.getUidOfPeriod(i);
                int index = newTimeline2.getIndexOfPeriod(periodUID);
                if (index != -1) {
                    newWindowIndex = newTimeline2.getPeriod(index, queue.period, false).windowIndex;
                    break;
                }
            }
        } else if (oldWindowIndex < newTimeline2.getWindowCount()) {
            newWindowIndex = oldWindowIndex;
        }

        windowIndex = newWindowIndex;
        // The window index is stored even when it is -1, and the result is false if the window was
        // lost or the ad period no longer appears in the new timeline.
        return newWindowIndex != -1 && (mediaPeriodId == null ||
                newTimeline2.getIndexOfPeriod(mediaPeriodId.uid) != -1);
    }

}
