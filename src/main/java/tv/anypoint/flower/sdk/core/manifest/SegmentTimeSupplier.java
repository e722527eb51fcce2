/*
 * Captures a segment, a cue-out marker and four long timing values, then on invoke forwards all
 * six to HlsManipulator.logVirtualCueInCheck. Unlike its siblings it has no id, so it always makes
 * that single call.
 */
package tv.anypoint.flower.sdk.core.manifest;

import kotlin.jvm.functions.Function0;

import tv.anypoint.flower.sdk.core.manifest.hls.model.HlsSegment;

public final class SegmentTimeSupplier implements Function0 {
    public final long cueOutTime;
    public final HlsSegment segment;
    public final long cueDuration;
    public final HlsManipulator.CueOutMarker marker;
    public final long segmentTime;
    public final long segmentDuration;

    /**
     * Four long parameters sit side by side, so swapping two of them at a call site compiles but
     * sends the wrong values to the check.
     */
    public SegmentTimeSupplier(HlsSegment segment, HlsManipulator.CueOutMarker marker, long cueOutTime, long cueDuration, long segmentTime, long segmentDuration) {
        this.segment = segment;
        this.marker = marker;
        this.cueOutTime = cueOutTime;
        this.cueDuration = cueDuration;
        this.segmentTime = segmentTime;
        this.segmentDuration = segmentDuration;
    }

    @Override
    public final Object invoke() {
        // The arguments go out in the constructor's order, so each long reaches the parameter
        // named the same in HlsManipulator.
        return HlsManipulator.logVirtualCueInCheck(this.segment, this.marker, this.cueOutTime, this.cueDuration, this.segmentTime, this.segmentDuration);
    }
}
