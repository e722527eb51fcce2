/*
 * Immutable snapshot of playback state. It holds the current timeline, window and period, the same
 * three for the previous state, a requested position, and buffered and total-buffered amounts.
 * Every field is assigned once in the constructor. equals and hashCode cover the same ten fields,
 * so two snapshots built from equal values compare and hash as equal.
 */
package app.player;

import androidx.annotation.Nullable;

import app.player.listener.Timeline2;

import java.util.Arrays;

import source.MediaPeriodId;

import player.PlayerNavigator;

public final class PlaybackInfo {

    /**
     * The current playback position.
     */
    public final long positionUs;

    /**
     * The current playback timeline.
     */
    public final Timeline2 timeline;

    /**
     * The window index in {@link #timeline}.
     */
    public final int windowIndex;

    /**
     * The current {@link MediaPeriodId} in {@link #timeline}.
     */
    public final MediaPeriodId mediaPeriodId;

    /**
     * Stored as passed in; nothing here converts between the millisecond and microsecond fields.
     */
    public final long requestedPositionMs;
    /**
     * The previous timeline, window and period sit beside the current ones so that a single
     * snapshot can be compared against the earlier state.
     */
    public final Timeline2 previousTimeline;
    public final int previousWindowIndex;
    public final MediaPeriodId previousMediaPeriodId;
    public final long bufferedPositionUs;
    public final long totalBufferedDurationUs;

    /**
     * The arguments follow the field order exactly; two long pairs sit next to each other, so
     * swapped arguments are not caught at compile time.
     */
    public PlaybackInfo(
            long positionUs,
            Timeline2 timeline,
            int windowIndex,
            MediaPeriodId mediaPeriodId,
            long requestedPositionMs,
            Timeline2 previousTimeline,
            int previousWindowIndex,
            MediaPeriodId previousMediaPeriodId,
            long bufferedPositionMs,
            long totalBufferedDurationMs) {
        this.positionUs = positionUs;
        this.timeline = timeline;
        this.windowIndex = windowIndex;
        this.mediaPeriodId = mediaPeriodId;
        this.requestedPositionMs = requestedPositionMs;
        this.previousTimeline = previousTimeline;
        this.previousWindowIndex = previousWindowIndex;
        this.previousMediaPeriodId = previousMediaPeriodId;
        this.bufferedPositionUs = bufferedPositionMs;
        this.totalBufferedDurationUs = totalBufferedDurationMs;
    }

    @Override
    public final boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        // getClass() rather than instanceof requires the exact same class, which here always means
        // PlaybackInfo.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        PlaybackInfo other = (PlaybackInfo) obj;
        // The six primitive fields are compared first, so most unequal snapshots are rejected
        // before any object comparison through PlayerNavigator.areEqual.
        return this.positionUs == other.positionUs
                && this.windowIndex == other.windowIndex
                && this.requestedPositionMs == other.requestedPositionMs
                && this.previousWindowIndex == other.previousWindowIndex
                && this.bufferedPositionUs == other.bufferedPositionUs
                && this.totalBufferedDurationUs == other.totalBufferedDurationUs
                && PlayerNavigator.areEqual(this.timeline, other.timeline)
                && PlayerNavigator.areEqual(this.mediaPeriodId, other.mediaPeriodId)
                && PlayerNavigator.areEqual(this.previousTimeline, other.previousTimeline)
                && PlayerNavigator.areEqual(this.previousMediaPeriodId, other.previousMediaPeriodId);
    }

    @Override
    public final int hashCode() {
        // Each primitive is boxed into the array; Arrays.hashCode counts a null element as 0, so
        // null timelines or period ids are allowed here.
        return Arrays.hashCode(new Object[]{this.positionUs, this.timeline, this.windowIndex, this.mediaPeriodId, this.requestedPositionMs, this.previousTimeline, this.previousWindowIndex, this.previousMediaPeriodId, this.bufferedPositionUs, this.totalBufferedDurationUs});
    }
}
