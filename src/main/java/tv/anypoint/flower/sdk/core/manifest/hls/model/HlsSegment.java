/*
 * Holds one segment's parsed values as plain mutable fields with getters and setters, and copies
 * itself so that one segment can be rewritten while its source stays as it was read. The copy is
 * shallow: the nested tag objects are shared and only the part list is new, so a change made
 * through a nested object shows in both segments.
 */
package tv.anypoint.flower.sdk.core.manifest.hls.model;

import java.util.ArrayList;
import java.util.List;

import kotlinx.datetime.Instant;

/**
 * One media segment of a media playlist: its URI and the tags read before it. Mutable, filled in
 * tag by tag while parsing; the playlist numbers it when it is added.
 */
public final class HlsSegment {
    /**
     * Starts as an empty string, not null, until a URI is set.
     */
    private String uri = "";
    /**
     * Seconds, as on EXTINF. The manipulator turns this into milliseconds by multiplying by 1000
     * and truncating, so 6.5 becomes 6500.
     */
    private double duration;
    private String title;
    private boolean discontinuity;
    /**
     * Boxed so that "not set" stays null and is kept apart from a real value of zero.
     */
    private Long discontinuitySequence;
    private Instant programDateTime;
    private boolean gap;
    private DateRange dateRange;
    private CueOutData cueOut;
    private boolean cueIn;
    private CueOutCont cueOutCont;
    private Long bitrate;
    private SegmentMap map;
    private ByteRange byteRange;
    private SegmentKey key;
    /**
     * Starts as an empty list, so getParts returns null only after setParts or setTags has been
     * passed null.
     */
    private List<PartialSegment> parts = new ArrayList<>();
    private Scte35Cue scte35;
    /**
     * Zero until set. The HLS manipulator overwrites it with its own output numbering, so after
     * rewriting it no longer matches the input playlist's numbers.
     */
    private long sequenceNumber;

    public String getUri() { return uri; }
    public void setUri(String uri) { this.uri = uri; }
    public double getDuration() { return duration; }
    public void setDuration(double duration) { this.duration = duration; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public boolean isDiscontinuity() { return discontinuity; }
    public void setDiscontinuity(boolean discontinuity) { this.discontinuity = discontinuity; }
    public Long getDiscontinuitySequence() { return discontinuitySequence; }
    public void setDiscontinuitySequence(Long discontinuitySequence) { this.discontinuitySequence = discontinuitySequence; }
    public Instant getProgramDateTime() { return programDateTime; }
    public void setProgramDateTime(Instant programDateTime) { this.programDateTime = programDateTime; }
    public boolean isGap() { return gap; }
    public void setGap(boolean gap) { this.gap = gap; }
    public DateRange getDateRange() { return dateRange; }
    public void setDateRange(DateRange dateRange) { this.dateRange = dateRange; }
    public CueOutData getCueOut() { return cueOut; }
    public void setCueOut(CueOutData cueOut) { this.cueOut = cueOut; }
    public boolean isCueIn() { return cueIn; }
    public void setCueIn(boolean cueIn) { this.cueIn = cueIn; }
    public CueOutCont getCueOutCont() { return cueOutCont; }
    public void setCueOutCont(CueOutCont cueOutCont) { this.cueOutCont = cueOutCont; }
    public Long getBitrate() { return bitrate; }
    public void setBitrate(Long bitrate) { this.bitrate = bitrate; }
    public SegmentMap getMap() { return map; }
    public void setMap(SegmentMap map) { this.map = map; }
    public ByteRange getByteRange() { return byteRange; }
    public void setByteRange(ByteRange byteRange) { this.byteRange = byteRange; }
    public SegmentKey getKey() { return key; }
    public void setKey(SegmentKey key) { this.key = key; }
    public List<PartialSegment> getParts() { return parts; }
    public void setParts(List<PartialSegment> parts) { this.parts = parts; }
    public Scte35Cue getScte35() { return scte35; }
    public void setScte35(Scte35Cue scte35) { this.scte35 = scte35; }
    /** The part lines read before the segment's URI; the same list as {@link #getParts()}. */
    public List<PartialSegment> getTags() { return parts; }
    public void setTags(List<PartialSegment> tags) { this.parts = tags; }
    public long getSequenceNumber() { return sequenceNumber; }
    public void setSequenceNumber(long sequenceNumber) { this.sequenceNumber = sequenceNumber; }

    /** A new segment with the same values (its own part list), so its URIs can be changed alone. */
    public HlsSegment copy() {
        HlsSegment copy = new HlsSegment();
        copy.uri = uri;
        copy.duration = duration;
        copy.title = title;
        copy.discontinuity = discontinuity;
        copy.discontinuitySequence = discontinuitySequence;
        copy.programDateTime = programDateTime;
        copy.gap = gap;
        copy.dateRange = dateRange;
        copy.cueOut = cueOut;
        copy.cueIn = cueIn;
        copy.cueOutCont = cueOutCont;
        copy.bitrate = bitrate;
        // Map and key stay the same objects as the source's. Callers that change their URI on a
        // copy replace them with new objects, as the ad rewriting does with map.copy and key.copy,
        // so the source keeps its URIs.
        copy.map = map;
        copy.byteRange = byteRange;
        copy.key = key;
        // A new list holding the same PartialSegment objects. Adding or removing parts on the copy
        // leaves the source's list alone, but changing a part itself changes it in both.
        copy.parts = new ArrayList<>(parts);
        copy.scte35 = scte35;
        // The number is carried over as well; a caller placing the copy in another playlist gives
        // it a new number.
        copy.sequenceNumber = sequenceNumber;
        return copy;
    }

    @Override
    public String toString() {
        // Shows the number, URI, duration, discontinuity flag and the cue-related tags. Title,
        // key, map, byte range, parts and the remaining fields are left out.
        return "HlsSegment(sequenceNumber=" + sequenceNumber + ", uri=" + uri + ", duration=" + duration
                + ", discontinuity=" + discontinuity + ", cueOut=" + cueOut + ", cueIn=" + cueIn
                + ", cueOutCont=" + cueOutCont + ", dateRange=" + dateRange + ", scte35=" + scte35 + ")";
    }
}
