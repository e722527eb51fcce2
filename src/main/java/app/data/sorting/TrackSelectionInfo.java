/*
 * A plain immutable holder of six int values and one int array, all set once by the constructor,
 * with no behavior of its own.
 */
package app.data.sorting;

public final class TrackSelectionInfo {
    public final int periodIndex;
    public final int[] trackIndices;
    public final int formatIndex;
    public final int sampleOffset;
    public final int frameCount;
    public final int byteLength;
    public final int keyframeCount;

    /**
     * The parameter order differs from the field order because formatIndex comes before
     * trackIndices. The array reference is stored without copying.
     */
    public TrackSelectionInfo(int periodIndex, int formatIndex, int[] trackIndices, int sampleOffset, int frameCount, int byteLength, int keyframeCount) {
        this.periodIndex = periodIndex;
        this.formatIndex = formatIndex;
        this.trackIndices = trackIndices;
        this.sampleOffset = sampleOffset;
        this.frameCount = frameCount;
        this.byteLength = byteLength;
        this.keyframeCount = keyframeCount;
    }
}
