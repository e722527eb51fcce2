// Stand-in for Google Cast (com.google.android.gms:play-services-cast / -cast-framework), not served;
// only the members the app calls. No Cast device is ever found, so no session starts.
package com.google.android.gms.cast.framework.media;

public class CastMediaOptions {
    private boolean mediaSessionEnabled;

    public boolean getMediaSessionEnabled() { return mediaSessionEnabled; }

    public static class Builder {
        private final CastMediaOptions options = new CastMediaOptions();

        public Builder setMediaSessionEnabled(boolean enabled) { options.mediaSessionEnabled = enabled; return this; }
        public CastMediaOptions build() { return options; }
    }
}
