// Stand-in for Google Cast (com.google.android.gms:play-services-cast / -cast-framework), not served;
// only the members the app calls. No Cast device is ever found, so no session starts.
package com.google.android.gms.cast;

public final class CastMediaControlIntent {
    public static final String DEFAULT_MEDIA_RECEIVER_APPLICATION_ID = "CC1AD845";

    private CastMediaControlIntent() {}

    public static String categoryForCast(String applicationId) {
        return "com.google.android.gms.cast.CATEGORY_CAST/" + applicationId;
    }
}
