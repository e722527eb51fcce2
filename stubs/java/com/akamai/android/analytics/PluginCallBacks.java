// Stand-in for Akamai media analytics' PluginCallBacks (com.akamai.android.analytics, no public
// coordinates): what the analytics plugin asks the player loader about the stream.
package com.akamai.android.analytics;

public interface PluginCallBacks {
    float streamHeadPosition();

    float streamLength();

    float getFps();

    String streamURL();

    boolean isLive();

    String videoSize();

    String viewSize();

    long bytesLoaded();

    int droppedFrames();

    boolean isPlaying();
}
