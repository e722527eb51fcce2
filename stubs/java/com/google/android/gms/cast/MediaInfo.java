// Stand-in for Google Cast (com.google.android.gms:play-services-cast / -cast-framework), not served;
// only the members the app calls. No Cast device is ever found, so no session starts.
package com.google.android.gms.cast;

import org.json.JSONObject;

/**
 * Only the buffered and live stream types are defined here, while the Cast SDK also has
 * STREAM_TYPE_NONE (0) and STREAM_TYPE_INVALID (-1); a stream type never set stays 0, and
 * setStreamType takes any int.
 */
public class MediaInfo {
    public static final int STREAM_TYPE_BUFFERED = 1;
    public static final int STREAM_TYPE_LIVE = 2;

    private final String contentId;
    private int streamType;
    private String contentType;
    private MediaMetadata metadata;
    private long streamDuration;
    private JSONObject customData;

    private MediaInfo(String contentId) { this.contentId = contentId; }

    public String getContentId() { return contentId; }
    public int getStreamType() { return streamType; }
    public String getContentType() { return contentType; }
    public MediaMetadata getMetadata() { return metadata; }
    public long getStreamDuration() { return streamDuration; }
    public JSONObject getCustomData() { return customData; }

    public static class Builder {
        private final MediaInfo info;

        public Builder(String contentId) { info = new MediaInfo(contentId); }

        public Builder setStreamType(int type) { info.streamType = type; return this; }
        public Builder setContentType(String type) { info.contentType = type; return this; }
        public Builder setMetadata(MediaMetadata metadata) { info.metadata = metadata; return this; }
        public Builder setStreamDuration(long duration) { info.streamDuration = duration; return this; }
        public Builder setCustomData(JSONObject data) { info.customData = data; return this; }
        public MediaInfo build() { return info; }
    }
}
