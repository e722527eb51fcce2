// Stand-in for Mux Data's ExoPlayer 2 monitor (MuxExoPlayer, vendor repository only). It keeps
// what the app hands it (player, customer data, view, screen size, last error) and sends nothing.
package com.mux.stats.sdk.muxstats;

import android.content.Context;
import android.view.View;

import com.google.android.exoplayer2.ExoPlayer;
import com.mux.stats.sdk.core.model.CustomerPlayerData;
import com.mux.stats.sdk.core.model.CustomerVideoData;

public class MuxStatsExoPlayer {
    private ExoPlayer player;
    private final String playerName;
    private final CustomerPlayerData playerData;
    private CustomerVideoData videoData;
    private View playerView;
    private boolean automaticErrorTracking;
    private int screenWidth;
    private int screenHeight;
    private MuxErrorException lastError;

    public MuxStatsExoPlayer(Context context, ExoPlayer player, String playerName,
                             CustomerPlayerData playerData, CustomerVideoData videoData) {
        this.player = player;
        this.playerName = playerName;
        this.playerData = playerData;
        this.videoData = videoData;
    }

    public void setAutomaticErrorTracking(boolean enabled) {
        this.automaticErrorTracking = enabled;
    }

    public void setPlayerView(View view) {
        this.playerView = view;
    }

    /**
     * Empty: debug logging cannot be turned on here, unlike in MuxExoPlayer.
     */
    public void enableMuxCoreDebug(boolean enable, boolean verbose) {
    }

    public void setScreenSize(int width, int height) {
        this.screenWidth = width;
        this.screenHeight = height;
    }

    public void programChange(CustomerVideoData videoData) {
        this.videoData = videoData;
    }

    /**
     * Only keeps the error, while MuxExoPlayer reports it to Mux Data.
     */
    public void error(MuxErrorException error) {
        this.lastError = error;
    }

    public void release() {
        player = null;
        playerView = null;
    }
}
