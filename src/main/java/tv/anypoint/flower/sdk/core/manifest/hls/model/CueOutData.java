package tv.anypoint.flower.sdk.core.manifest.hls.model;

/**
 * The EXT-X-CUE-OUT values: the break duration in seconds and an optional ad prefix.
 */
public final class CueOutData {
    private double duration;
    private String adPrefix;

    public double getDuration() { return duration; }
    public void setDuration(double duration) { this.duration = duration; }
    public String getAdPrefix() { return adPrefix; }
    public void setAdPrefix(String adPrefix) { this.adPrefix = adPrefix; }

    @Override
    public String toString() {
        return "CueOutData(duration=" + duration + ", adPrefix=" + adPrefix + ")";
    }
}
