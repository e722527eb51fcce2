// Stand-in for the Bitmovin Player SDK (com.bitmovin.player:player 3.80.0, vendor repository only), not
// served: the types and members the ad SDK's Bitmovin wrappers use. No player implementation is included.
package com.bitmovin.player.api;

import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.ViewGroup;
import com.bitmovin.player.api.advertising.AdItem;
import com.bitmovin.player.api.buffer.BufferApi;
import com.bitmovin.player.api.event.Event;
import com.bitmovin.player.api.event.EventListener;
import com.bitmovin.player.api.live.LowLatencyApi;
import com.bitmovin.player.api.media.audio.AudioTrack;
import com.bitmovin.player.api.media.audio.quality.AudioQuality;
import com.bitmovin.player.api.media.subtitle.SubtitleTrack;
import com.bitmovin.player.api.media.thumbnail.Thumbnail;
import com.bitmovin.player.api.media.video.quality.VideoQuality;
import com.bitmovin.player.api.playlist.PlaylistApi;
import com.bitmovin.player.api.playlist.PlaylistConfig;
import com.bitmovin.player.api.source.Source;
import com.bitmovin.player.api.source.SourceConfig;
import com.bitmovin.player.api.vr.VrApi;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.KClass;

/** The player: loading, playback, tracks and qualities, ads, cast, events, lifecycle. */
public interface Player {
    /**
     * The interface only declares methods and has no behaviour. Nothing in it creates a player, so
     * any object the wrappers call through it has to come from an implementation supplied
     * elsewhere, such as a test double.
     */
    void load(PlaylistConfig playlistConfig);
    void load(Source source);
    void load(SourceConfig sourceConfig);
    void unload();
    void play();
    void pause();
    void seek(double time);
    void timeShift(double targetTime);
    void mute();
    void unmute();
    void setVolume(int volume);
    int getVolume();
    boolean isMuted();
    boolean isPaused();
    boolean isPlaying();
    boolean isStalled();
    boolean isLive();
    boolean isAd();
    double getCurrentTime();
    double getDuration();
    double getTimeShift();
    double getMaxTimeShift();

    AudioTrack getAudio();
    void setAudio(String trackId);
    List<AudioTrack> getAvailableAudio();
    AudioQuality getAudioQuality();
    void setAudioQuality(String qualityId);
    List<AudioQuality> getAvailableAudioQualities();
    SubtitleTrack getSubtitle();
    void setSubtitle(String trackId);
    void removeSubtitle(String trackId);
    List<SubtitleTrack> getAvailableSubtitles();

    VideoQuality getVideoQuality();
    void setVideoQuality(String qualityId);
    List<VideoQuality> getAvailableVideoQualities();
    void setMaxSelectableVideoBitrate(int maxBitrate);
    float getCurrentVideoFrameRate();
    int getDroppedVideoFrames();
    VideoQuality getPlaybackVideoData();
    AudioQuality getPlaybackAudioData();

    float getPlaybackSpeed();
    void setPlaybackSpeed(float speed);
    double getPlaybackTimeOffsetToAbsoluteTime();
    double getPlaybackTimeOffsetToRelativeTime();

    void scheduleAd(AdItem adItem);
    void skipAd();
    void setAdViewGroup(ViewGroup viewGroup);

    void castVideo();
    void castStop();
    boolean isCastAvailable();
    boolean isCasting();

    <E extends Event> void on(Class<E> eventClass, EventListener<? super E> eventListener);
    <E extends Event> void on(KClass<E> eventClass, Function1<? super E, Unit> action);
    <E extends Event> void off(Class<E> eventClass, EventListener<? super E> eventListener);
    <E extends Event> void off(EventListener<? super E> eventListener);
    <E extends Event> void off(KClass<E> eventClass, Function1<? super E, Unit> action);
    <E extends Event> void off(Function1<? super E, Unit> action);
    <E extends Event> void next(Class<E> eventClass, EventListener<? super E> eventListener);
    <E extends Event> void next(KClass<E> eventClass, Function1<? super E, Unit> action);

    void onStart();
    void onStop();
    void onPause();
    void onResume();
    void destroy();
    void setSurface(Surface surface);
    void setSurface(SurfaceHolder surfaceHolder);
    Thumbnail getThumbnail(double time);

    void preload();
    BufferApi getBuffer();
    LowLatencyApi getLowLatency();
    VrApi getVr();
    PlayerConfig getConfig();
    Source getSource();
    PlaylistApi getPlaylist();
}
