/*
 * Receives ad-break events from the Flower ads SDK during live playback and turns each into a
 * coroutine on the main dispatcher that acts on the player view. Play, completion, skip and error
 * each launch their own coroutine in a new scope. Preparation does nothing, and ad-break
 * preparation defers to the interface default. The stored binding is handed only to the error
 * coroutine.
 */
package com.zalvara.connect.luigiPlayer.player.utils;

import dispatch.MainDispatchers;

import scheduling.CoroutineContext2;

import binding.EventViewBinding;

import com.zalvara.connect.luigiPlayer.player.PlayerView;

import java.util.ArrayList;

import tv.anypoint.flower.sdk.core.api.FlowerAdsManagerListener;
import tv.anypoint.flower.sdk.core.api.FlowerError;

import app.coroutines2.CoroutineBuilders;
import app.coroutines2.DispatcherHolder;

public final class LiveAdsListener
        implements FlowerAdsManagerListener
{
    public final PlayerView playerView;
    public final EventViewBinding context;

    @Override
    public void onAdBreakPrepare(ArrayList list) {
        // Defers to the interface's default implementation, so nothing specific to live playback
        // happens here.
        FlowerAdsManagerListener.DefaultImpls.onAdBreakPrepare(this, list);
    }

    @Override
    public void onPrepare(int adBreakDuration) {

    }

    @Override
    public void onPlay() {
        // Reads the holder's default context; the value itself is not used.
        CoroutineContext2 defaultContext = DispatcherHolder.defaultContext;
        // Each callback builds a new scope on the main dispatcher, so work on the player view is
        // dispatched there rather than run on the SDK's calling thread.
        CoroutineBuilders.launch(
                CoroutineBuilders.createScope(MainDispatchers.main),
                null,
                null,
                new FlowerHelperKt$playLiveAds$1$onPlay$1( this.playerView, null), 3
        );

    }

    @Override
    public void onCompleted() {
        CoroutineContext2 defaultContext = DispatcherHolder.defaultContext;
        CoroutineBuilders.launch(
                CoroutineBuilders.createScope(MainDispatchers.main),
                null,
                null,
                new FlowerHelperKt$playLiveAds$1$onCompleted$1(
                        this.playerView,
                        null),
                 3
        );
    }

    @Override
    public void onAdSkipped(int skippedCount) {
        CoroutineContext2 defaultContext = DispatcherHolder.defaultContext;
        // The skip count is forwarded to the coroutine along with the view.
        CoroutineBuilders.launch(CoroutineBuilders.createScope(MainDispatchers.main),
                null,
                null,
                new FlowerHelperKt$playLiveAds$1$onAdSkipped$1(
                        this.playerView,
                        skippedCount, null),
                 3
        );
    }

    @Override
    public void onError(FlowerError error) {
        CoroutineContext2 defaultContext = DispatcherHolder.defaultContext;
        // The FlowerError itself is not forwarded; the coroutine receives only the binding and the
        // view.
        CoroutineBuilders.launch(
                CoroutineBuilders.createScope(MainDispatchers.main),
                null,
                null,
                new FlowerHelperKt$playLiveAds$1$onError$1(
                        this.context,
                        this.playerView,
                        null),
                 3
        );
    }

    /**
     * Both references are held for the listener's lifetime and shared by every coroutine it
     * launches.
     */
    public LiveAdsListener(PlayerView playerView, EventViewBinding context) {
          this.playerView = playerView;
          this.context = context;
    }
}
