// Stand-in for Google Cast (com.google.android.gms:play-services-cast / -cast-framework), not served;
// only the members the app calls. No Cast device is ever found, so no session starts.
package com.google.android.gms.cast;

import org.json.JSONObject;

public class MediaLoadOptions {
    private boolean autoplay = true;
    private long playPosition;
    private JSONObject customData;

    public boolean getAutoplay() { return autoplay; }
    public long getPlayPosition() { return playPosition; }
    public JSONObject getCustomData() { return customData; }

    public static class Builder {
        private final MediaLoadOptions options = new MediaLoadOptions();

        public Builder setAutoplay(boolean autoplay) { options.autoplay = autoplay; return this; }
        public Builder setPlayPosition(long position) { options.playPosition = position; return this; }
        public Builder setCustomData(JSONObject data) { options.customData = data; return this; }
        public MediaLoadOptions build() { return options; }
    }
}
