// Stand-in for Google Cast (com.google.android.gms:play-services-cast / -cast-framework), not served;
// only the members the app calls. No Cast device is ever found, so no session starts.
package com.google.android.gms.cast.framework;

import android.content.Context;

public class CastContext {
    private static CastContext shared;

    private final SessionManager sessionManager = new SessionManager();
    private boolean mute;
    private double volume = 1.0;

    public static synchronized CastContext getSharedInstance() { return shared; }

    public static synchronized CastContext getSharedInstance(Context context) {
        if (shared == null) shared = new CastContext();
        return shared;
    }

    public SessionManager getSessionManager() { return sessionManager; }

    public com.google.android.gms.cast.CastDevice getCastDevice() {
        CastSession s = sessionManager.getCurrentCastSession();
        return s == null ? null : s.getCastDevice();
    }

    public void setMute(boolean mute) { this.mute = mute; }
    public double getVolume() { return volume; }
    public void setVolume(double volume) { this.volume = volume; }
}
