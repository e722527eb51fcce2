/*
 * Captures one HLS segment and, on invoke, passes it to one of three HlsManipulator calls chosen
 * by the id.
 */
package tv.anypoint.flower.sdk.core.manifest;

import kotlin.jvm.functions.Function0;

import tv.anypoint.flower.sdk.core.manifest.hls.model.HlsSegment;

public final class HlsSupplier implements Function0 {
    public final int id;
    public final HlsSegment segment;

    public HlsSupplier(HlsSegment segment, int id) {
        this.id = id;
        this.segment = segment;
    }

    @Override
    public final Object invoke() {
        // Ids 0 and 1 are matched exactly, and every other id goes to logCueInMarker.
        switch (this.id) {
            case 0:
                return HlsManipulator.logVirtualCueIn(this.segment);
            case 1:
                return HlsManipulator.logCueOutDuration(this.segment);
            default:
                return HlsManipulator.logCueInMarker(this.segment);
        }
    }
}
