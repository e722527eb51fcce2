/*
 * Bridges the analytics plugin to the loader: every callback is a one-line forward to a loader
 * getter. The plugin therefore reads current values whenever it polls, and nothing is cached here.
 */
package com.akamai.android.exoplayer2loader;

import com.akamai.android.analytics.PluginCallBacks;

/**
 * Answers the analytics plugin's questions about the stream from the loader's own counters and
 * the player it watches.
 */
public final class AkamaiExoPlayerCallBackHandler implements PluginCallBacks {
    /**
     * Set once by the constructor and read on each callback; the handler holds no other state.
     */
    private final AkamaiExoPlayerLoader loader;

    public AkamaiExoPlayerCallBackHandler(AkamaiExoPlayerLoader loader) {
        this.loader = loader;
    }

    @Override
    public float streamHeadPosition() {
        return loader.getStreamHeadPosition();
    }

    @Override
    public float streamLength() {
        return loader.getStreamDuration();
    }

    @Override
    public float getFps() {
        return loader.getFps();
    }

    @Override
    public String streamURL() {
        return loader.getStreamURL();
    }

    @Override
    public boolean isLive() {
        // Live is answered with the loader's dynamic-window check rather than a separate flag.
        return loader.isCurrentWindowDynamic();
    }

    @Override
    public String videoSize() {
        return loader.getVideoSize();
    }

    @Override
    public String viewSize() {
        return loader.getViewSize();
    }

    @Override
    public long bytesLoaded() {
        return loader.getBytesLoaded();
    }

    @Override
    public int droppedFrames() {
        return loader.getDroppedFrameCount();
    }

    @Override
    public boolean isPlaying() {
        return loader.isStreamPlaying();
    }
}
