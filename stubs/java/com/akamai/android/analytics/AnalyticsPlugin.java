// Stand-in for Akamai media analytics' AnalyticsPlugin (com.akamai.android.analytics, no public
// coordinates). It records the session state and data the loader reports and sends nothing.
package com.akamai.android.analytics;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Each handle call only overwrites in-memory fields (the state string, bitrate or last error); the
 * context, positions, live flag and end reason are ignored, no request is made, and nothing reads
 * the recorded values back.
 */
public class AnalyticsPlugin {
    private static boolean debug;
    private static String viewerId;

    private final String configUrl;
    private final Map<String, String> data = new LinkedHashMap<>();
    private String loaderInformation;
    private PluginCallBacks callBacks;
    private String state = "idle";
    private String lastError;
    private int bitrate;

    public AnalyticsPlugin(Context context, String configUrl) {
        this.configUrl = configUrl;
    }

    public static void enableDebug() {
        debug = true;
    }

    public static void setViewerId(String id) {
        viewerId = id;
    }

    public void setData(String key, String value) {
        data.put(key, value);
    }

    public void setLoaderInformation(String information) {
        loaderInformation = information;
    }

    public void handleSessionInit(PluginCallBacks callBacks, boolean isLive) {
        this.callBacks = callBacks;
        state = "init";
    }

    public void handlePlay() {
        state = "playing";
    }

    public void handlePause() {
        state = "paused";
    }

    public void handleResume(boolean isRebuffer) {
        state = "playing";
    }

    public void handleBufferStart() {
        state = "buffering";
    }

    public void handleBufferEnd() {
        state = "playing";
    }

    public void handleSeekStart(float position) {
        state = "seeking";
    }

    public void handleSeekEnd(float position) {
        state = "playing";
    }

    public void handleSwitchedTo(int bitrate) {
        this.bitrate = bitrate;
    }

    public void handleError(String error) {
        lastError = error;
        state = "error";
    }

    public void handlePlayEnd(String reason) {
        state = "ended";
    }

    public void handleEnterBackground() {
        state = "background";
    }
}
