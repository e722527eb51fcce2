package com.zalvara.connect.luigiPlayer.player.utils;

import androidx.media3.exoplayer.ExoPlayer;

import tv.anypoint.flower.sdk.core.api.MediaPlayerHook;

/**
 * The ad SDK's hook onto the player view's ExoPlayer (FlowerHelper hands it to the ads manager with
 * each ad request): the SDK reads the player from it.
 */
final class ExoPlayerMediaHook implements MediaPlayerHook {
    private final ExoPlayer player;

    ExoPlayerMediaHook(ExoPlayer player) {
        this.player = player;
    }

    @Override
    public Object getPlayer() {
        return player;
    }
}
