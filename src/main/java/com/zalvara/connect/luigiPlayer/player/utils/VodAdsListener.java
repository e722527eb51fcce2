/*
 * Reacts to Flower ads SDK events during on-demand playback by launching a coroutine on the main
 * dispatcher for each event, carrying only the stored values that event needs. Preparation passes
 * the binding and view. Play and skip add the ExoPlayer. Error also gets the autoPlay flag, and
 * completion alone gets the media item and repeat flag. All six fields are fixed at construction
 * and shared by every launched coroutine.
 */
package com.zalvara.connect.luigiPlayer.player.utils;

import dispatch.MainDispatchers;

import scheduling.CoroutineContext2;

import binding.EventViewBinding;

import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.ExoPlayer;

import com.zalvara.connect.luigiPlayer.player.PlayerView;

import java.util.ArrayList;

import tv.anypoint.flower.sdk.core.api.FlowerAdsManagerListener;
import tv.anypoint.flower.sdk.core.api.FlowerError;

import app.coroutines2.CoroutineBuilders;
import app.coroutines2.DispatcherHolder;

/**
 * ad listener for vod player
 */

public final class VodAdsListener
        implements FlowerAdsManagerListener
{
    public final EventViewBinding scope;
    public final PlayerView playerView;
    public final ExoPlayer player;
    public final boolean autoPlay;
    public final MediaItem mediaItem;
    public final boolean repeat;

    @Override
    public void onAdBreakPrepare(ArrayList list) {
        // Defers to the interface's default implementation; no on-demand handling is added for
        // this event.
        FlowerAdsManagerListener.DefaultImpls.onAdBreakPrepare(this, list);
    }

    @Override
    public void onPrepare(int adBreakDuration) {
        // Reads the holder's default context; the value itself is not used.
        CoroutineContext2 defaultContext = DispatcherHolder.defaultContext;
        // Each callback builds a new scope on the main dispatcher, so player and view changes are
        // dispatched there.
        CoroutineBuilders.launch(
                CoroutineBuilders.createScope(MainDispatchers.main),
                null,
                null,
                new FlowerHelperKt$playVodAds$1$onPrepare$1(
                        this.scope,
                        this.playerView,
                        null),
                 3
        );

    }

    @Override
    public void onPlay() {
        CoroutineContext2 defaultContext = DispatcherHolder.defaultContext;
        // The ExoPlayer is passed along with the view, so the coroutine can act on content
        // playback as well as the view.
        CoroutineBuilders.launch(CoroutineBuilders.createScope(MainDispatchers.main),
                null,
                null,
                new FlowerHelperKt$playVodAds$1$onPlay$1(
                        this.player, this.playerView, null),
                 3
        );
    }

    @Override
    public void onCompleted() {
        CoroutineContext2 defaultContext = DispatcherHolder.defaultContext;
        // Completion receives every stored field except the binding: the autoPlay and repeat
        // flags, the media item, the player and the view.
        CoroutineBuilders.launch(CoroutineBuilders.createScope(MainDispatchers.main),
                null,
                null,
                new FlowerHelperKt$playVodAds$1$onCompleted$1(
                        this.autoPlay,
                        this.player,
                        this.mediaItem,
                        this.repeat,
                        this.playerView,
                        null),
                 3
        );
    }

    @Override
    public void onAdSkipped(int skippedCount) {
        CoroutineContext2 defaultContext = DispatcherHolder.defaultContext;
        // The skip count is forwarded together with the player and view.
        CoroutineBuilders.launch(CoroutineBuilders.createScope(MainDispatchers.main),
                null,
                null,
                new FlowerHelperKt$playVodAds$1$onAdSkipped$1(
                        this.player,
                        this.playerView,
                        skippedCount, null),
                 3
        );
    }

    @Override
    public void onError(FlowerError error) {
        CoroutineContext2 defaultContext = DispatcherHolder.defaultContext;
        // The FlowerError itself is not forwarded; the coroutine receives only the autoPlay flag,
        // the player and the view.
        CoroutineBuilders.launch(CoroutineBuilders.createScope(MainDispatchers.main),
                null,
                null,
                new FlowerHelperKt$playVodAds$1$onError$1(
                        this.autoPlay,
                        this.player,
                        this.playerView,
                        null),
                 3
        );
    }

    /**
     * Every field is assigned once here and read by the callbacks, so the listener keeps the
     * player, item and view reachable for as long as it is itself reachable.
     */
    public VodAdsListener(EventViewBinding scope, PlayerView playerView, ExoPlayer player, boolean autoPlay, MediaItem mediaItem, boolean repeat) {
         this.scope = scope;
         this.playerView = playerView;
         this.player = player;
         this.autoPlay = autoPlay;
         this.mediaItem = mediaItem;
         this.repeat = repeat;
    }
}
