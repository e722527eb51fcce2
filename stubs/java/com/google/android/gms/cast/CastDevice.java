// Stand-in for Google Cast (com.google.android.gms:play-services-cast / -cast-framework), not served;
// only the members the app calls. No Cast device is ever found, so no session starts.
package com.google.android.gms.cast;

public class CastDevice {
    private final String deviceId;
    private final String friendlyName;

    public CastDevice(String deviceId, String friendlyName) {
        this.deviceId = deviceId;
        this.friendlyName = friendlyName;
    }

    public String getDeviceId() { return deviceId; }
    public String getFriendlyName() { return friendlyName; }
}
