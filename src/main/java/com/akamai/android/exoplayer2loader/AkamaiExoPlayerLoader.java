/*
 * Bridges an ExoPlayer instance to the analytics plugin. After initializeLoader registers this
 * object as a listener and records a format guessed from the URL, player callbacks drive a small
 * state machine in playerState that turns buffering, ready, seek, end and error events into plugin
 * calls. The first buffering event, DRM error or handleError call opens the plugin session and
 * passes it a callback handler built on this loader. Load and render callbacks accumulate bytes,
 * dropped frames, frame rate, bitrate and video size, which the public getters expose. Call the
 * constructor, then initializeLoader, and finally releaseLoader to detach from the player.
 */
package com.akamai.android.exoplayer2loader;

import android.content.Context;
import android.util.Log;

import com.akamai.android.analytics.AnalyticsPlugin;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.video.VideoRendererEventListener;
import com.google.android.exoplayer2.video.VideoSize;

import java.io.IOException;
import java.util.Locale;

public final class AkamaiExoPlayerLoader implements Player.Listener, VideoRendererEventListener, MediaSourceEventListener, DrmSessionEventListener {

    /**
     * The entries line up by index with the first three of akamaiStreamFormatStrings, so a
     * manifest match at index i reports the Akamai name at that same index.
     */
    private static String[] formatStrings = {"hls", "dash", "smoothstreaming"};
    private static String[] akamaiStreamFormatStrings = {"HLS", "DASH", "MSS", "P"};
    /**
     * Index of "P" in akamaiStreamFormatStrings, used when no manifest is available at the first
     * frame.
     */
    private static int progressiveDownload = 3;
    /**
     * Prefix for the playerFormat value, e.g. "Android:" + "DASH" gives "Android:DASH".
     */
    private static String playerFormatString = "Android:";

    /**
     * Session progress as tracked by this loader. It starts at Empty, moves to Init when a session
     * is opened, and then moves among the playback states as player events arrive.
     */
    private enum PlayerState {
        Empty,
        Init,
        Playing,
        Pause,
        Rebuffer,
        Seek,
        End,
        Error,
    }

    /**
     * Sent to the plugin through setLoaderInformation each time a session is opened.
     */
    private final String loaderVersion = "ExoPlayerLoader-2.4.3";

    private final String loaderTag = "AkamaiExoPlayerLoader";

    private ExoPlayer playerObject = null;
    private AnalyticsPlugin mAkaPlugin = null;
    /**
     * Handed to the plugin when the session is opened; it is built around this loader.
     */
    private AkamaiExoPlayerCallBackHandler callBackHandler = null;

    private PlayerState playerState = PlayerState.Empty;
    /**
     * Set once a format has been sent to the plugin, either from the URL suffix or at the first
     * frame, so the manifest check in onRenderedFirstFrame runs at most once.
     */
    private boolean isFormatIdentified =  false;
    private int frameDropped = 0;
    private int bytesDownloaded = 0;
    private int videoWidth = 0;
    private int videoHeight = 0;
    /**
     * Last bitrate seen on a completed load, compared on each load to detect a switch.
     */
    private int videoBitRate = 0;
    private float framePerSecond = 0;
    private String videoUrl = "";

    /**
     * Any failure is only logged and can leave mAkaPlugin or callBackHandler null. Most methods
     * check mAkaPlugin, and the rest fail inside their own try blocks and only log. A null debug
     * flag throws on unboxing after both objects exist, so only debug logging is lost.
     */
    public AkamaiExoPlayerLoader(Context context, final String appName, Boolean debug) {
        try {
            mAkaPlugin = new AnalyticsPlugin(context, appName);
            callBackHandler = new AkamaiExoPlayerCallBackHandler(this);
            if(debug) {
                AnalyticsPlugin.enableDebug();
            }
        } catch (Exception e) {
            Log.v(loaderTag, "Exception Occurred ", e);
        }
    }

    /**
     * Must follow the constructor, because it stores the player and URL that later callbacks and
     * getters read. Registering first means events are tracked even when the URL gives no format.
     */
    public void initializeLoader(ExoPlayer streamPlayer, final String contentURL) {
        try {
            playerObject = streamPlayer;
            videoUrl = contentURL;
            registerWithPlayer();
            setFormat();
            // The player version is sent as a fixed string and is not read from the player.
            mAkaPlugin.setData("playerVersion", "2.4.1");
        } catch (Exception e) {
            Log.v(loaderTag, "Exception Occurred ", e);
        }
    }

    private void setFormat() {
        try {
            // Only the lowercased URL suffix is matched, so a query after the extension (e.g.
            // "a.m3u8?x=1") leaves the format unknown until the first frame.
            String url = videoUrl.toLowerCase(Locale.ENGLISH);
            String detectedFormat = "";
            if (url.endsWith(".m3u8")) {
                detectedFormat = akamaiStreamFormatStrings[0];
            } else if (url.endsWith(".mpd")) {
                detectedFormat = akamaiStreamFormatStrings[1];
            } else if (url.endsWith(".ism") || url.endsWith(".isml")) {
                detectedFormat = akamaiStreamFormatStrings[2];
            } else if (url.endsWith(".mp4")) {
                detectedFormat = akamaiStreamFormatStrings[3];
            }
            // An empty result leaves isFormatIdentified false, so onRenderedFirstFrame inspects
            // the manifest instead.
            if (detectedFormat.length() > 0) {
                isFormatIdentified = true;
                mAkaPlugin.setData("format", detectedFormat);
                mAkaPlugin.setData("playerFormat", playerFormatString + detectedFormat);
            }
        } catch (Exception e) {
            Log.v(loaderTag, "Exception Occurred ", e);
        }
    }

    public void onDroppedFrames(int count, long elapsed) {
        // Counts accumulate for the whole life of the loader and are returned by
        // getDroppedFrameCount.
        frameDropped = frameDropped + count;
    }

    public void onVideoSizeChanged(VideoSize videoSize) {

        videoWidth = videoSize.width;
        videoHeight = videoSize.height;
    }

    /**
     * Runs the fallback format detection once, and only when the URL suffix gave no format.
     */
    public void onRenderedFirstFrame() {
        if (!isFormatIdentified && mAkaPlugin != null) {
            Object obj = playerObject.getCurrentManifest();
            if (obj != null) {
                String manifest = obj.toString();
                int i;
                int ret = 0;
                // Takes the first of hls, dash and smoothstreaming found in the manifest's string
                // form. After a miss ret is -1, which indexOf treats as a start of 0. If "dash" is
                // found first, i is 1 and "DASH" is sent; if nothing matches, the loop ends with i
                // equal to 3 and "P" is sent.
                for (i = 0; i < formatStrings.length; i++) {
                    ret = manifest.indexOf(formatStrings[i], ret);
                    if (ret > -1) {
                        break;
                    }
                }
                mAkaPlugin.setData("format", akamaiStreamFormatStrings[i]);
                mAkaPlugin.setData("playerFormat", playerFormatString + akamaiStreamFormatStrings[i]);
            } else {
                // No manifest at the first frame is reported as the progressive entry.
                mAkaPlugin.setData("format", akamaiStreamFormatStrings[progressiveDownload]);
                mAkaPlugin.setData("playerFormat", playerFormatString + akamaiStreamFormatStrings[progressiveDownload]);
            }
            isFormatIdentified = true;
        }
    }

    public void onLoadError(DataSpec dataSpec, int dataType, int trackType, Format trackFormat, int trackSelectionReason, Object trackSelectionData, long mediaStartTimeMs, long mediaEndTimeMs, long elapsedRealtimeMs, long loadDurationMs, long bytesLoaded, IOException error, boolean wasCanceled) {

    }

    public void onLoadCanceled(DataSpec dataSpec, int dataType, int trackType, Format trackFormat, int trackSelectionReason, Object trackSelectionData, long mediaStartTimeMs, long mediaEndTimeMs, long elapsedRealtimeMs, long loadDurationMs, long bytesLoaded) {

    }

    /**
     * Only loads whose format carries a positive bitrate are counted; the others are logged and
     * ignored.
     */
    public void onLoadCompleted(DataSpec dataSpec, int dataType, int trackType, Format trackFormat, int trackSelectionReason, Object trackSelectionData, long mediaStartTimeMs, long mediaEndTimeMs, long elapsedRealtimeMs, long loadDurationMs, long bytesLoaded) {
        try {
            if (trackFormat != null && mAkaPlugin != null && trackFormat.bitrate > 0) {
                bytesDownloaded += bytesLoaded;

                // An unset frame rate is not positive, so it keeps the last known value.
                if (trackFormat.frameRate > 0) {
                    framePerSecond = trackFormat.frameRate;
                }

                // A change is reported as a switch except in Init, where it is only stored; the
                // Init branch of onPlayerStateChanged then reports it after handlePlay. E.g.
                // 800000 is stored in Init and reported at play start, then a later load at
                // 1500000 while Playing calls handleSwitchedTo(1500000).
                if (videoBitRate != trackFormat.bitrate) {
                    videoBitRate = trackFormat.bitrate;
                    if (playerState != PlayerState.Init) {
                        mAkaPlugin.handleSwitchedTo(videoBitRate);
                    }
                }
            } else {
                Log.v(loaderTag, "Either trackFormat or Android SDK instance is not available.");
            }
        } catch (Exception e) {
            Log.v(loaderTag, "Exception Occurred ", e);
        }
    }

    public void onDrmKeysLoaded() {

    }

    /**
     * Opens the session first if none exists, so the error is attached to a session. The same
     * steps appear in handleError and in the buffering branch of onPlayerStateChanged.
     */
    public void onDrmSessionManagerError(Exception error) {
        try {
            if (PlayerState.Empty == playerState) {
                playerState = PlayerState.Init;
                mAkaPlugin.setLoaderInformation(loaderVersion);
                mAkaPlugin.handleSessionInit(callBackHandler, true);
            }
            mAkaPlugin.handleError("DRM.ERROR");
        } catch (Exception e) {
            Log.v(loaderTag, "Exception Occurred ", e);
        }
    }

    public void onDrmKeysRestored() {

    }

    public void onDrmKeysRemoved() {

    }

    public void onTimelineChanged(Timeline timeline, Object manifest) {

    }

    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

    }

    public void onLoadingChanged(boolean isLoading) {

    }

    /**
     * Translates ExoPlayer playback states into plugin calls, chosen by the current playerState.
     */
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

        try {
            if (mAkaPlugin == null) {
                Log.v(loaderTag, "Android SDK instance is not created.");
                return;
            }

            switch (playbackState) {

                case ExoPlayer.STATE_BUFFERING:

                    // If seek had started, this was updated. Ignore seek buffering.
                    if (PlayerState.Seek == playerState) {
                        Log.d("Log", "Seek Buffer, Ignore this");
                    } else if (PlayerState.Empty == playerState) {
                        // The first buffering of a session opens the session rather than counting
                        // as a rebuffer.
                        playerState = PlayerState.Init;
                        mAkaPlugin.setLoaderInformation(loaderVersion);
                        mAkaPlugin.handleSessionInit(callBackHandler, true);
                    } else {
                        // Any other buffering, including buffering from Playing, Pause or End, is
                        // reported as a rebuffer, and the next READY with playWhenReady ends it.
                        playerState = PlayerState.Rebuffer;
                        mAkaPlugin.handleBufferStart();
                    }

                    break;

                case ExoPlayer.STATE_ENDED:
                    // End is not reset to Empty, so a later buffering counts as a rebuffer and not
                    // as a new session.
                    playerState = PlayerState.End;
                    mAkaPlugin.handlePlayEnd("Play_End_Detected");
                    break;

                // READY with playWhenReady false is reported as a pause, ending any seek first, and
                // is not reported before playback has started. Otherwise the event that
                // ends depends on the previous state, and the state then becomes Playing. From
                // End, Error or Playing no event is sent.
                case ExoPlayer.STATE_READY:

                    if (!playWhenReady) {
                        if (PlayerState.Init != playerState) {
                            if (PlayerState.Seek == playerState) {
                                mAkaPlugin.handleSeekEnd(getStreamHeadPosition());
                            }
                            mAkaPlugin.handlePause();
                            playerState = PlayerState.Pause;
                        }
                    } else {
                        if (PlayerState.Rebuffer == playerState) {
                            mAkaPlugin.handleBufferEnd();
                        } else if (PlayerState.Pause == playerState) {
                            mAkaPlugin.handleResume(false);
                        } else if (PlayerState.Seek == playerState) {
                            mAkaPlugin.handleSeekEnd(getStreamHeadPosition());
                        } else if (PlayerState.Init == playerState) {
                            mAkaPlugin.handlePlay();

                            if (videoBitRate > 0) {
                                mAkaPlugin.handleSwitchedTo(videoBitRate);
                            }
                        }

                        playerState = PlayerState.Playing;
                    }
                    break;

                default:
                    Log.d("Log", "Unsupported player event, Player State =  " + playbackState);
                    break;
            }

        } catch (Exception e) {
            Log.v(loaderTag, "Exception Occurred ", e);
        }
    }

    /**
     * Only position jumps caused by a seek are reported, and not before playback has started
     * (Empty or Init). The seek is ended by the next READY.
     */
    public void onPositionDiscontinuity(int reason) {
        try {
            if (mAkaPlugin == null ||
                    playerState == PlayerState.Init ||
                    playerState == PlayerState.Empty) {
                Log.v(loaderTag, "Android SDK instance is not created.");
                return;
            }

            // Other reasons, such as automatic transitions between items, leave the state
            // unchanged.
            if (reason != Player.DISCONTINUITY_REASON_SEEK) {
                return;
            }

            // Seek makes the following BUFFERING event be ignored and makes the next READY call
            // handleSeekEnd with the new position.
            playerState = PlayerState.Seek;
            mAkaPlugin.handleSeekStart(getStreamHeadPosition());
        } catch (Exception e) {
            Log.v(loaderTag, "Exception Occurred ", e);
        }
    }

    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

    }

    public void onPlayerError(PlaybackException error) {
        try {
            if (mAkaPlugin != null) {
                // From Error, a later READY with playWhenReady sends no event and moves the state
                // to Playing.
                playerState = PlayerState.Error;
                mAkaPlugin.handleError("ExoPlayer_Playback_Error");
            } else {
                Log.v(loaderTag, "Android SDK instance is not created.");
            }
        } catch (Exception e) {
            Log.v(loaderTag, "Exception Occurred ", e);
        }
    }

    public void onDownstreamFormatChanged(int trackType, Format trackFormat, int trackSelectionReason, Object trackSelectionData, long mediaTimeMs) {

    }

    public void onUpstreamDiscarded(int trackType, long mediaStartTimeMs, long mediaEndTimeMs) {

    }

    public void onLoadStarted(DataSpec dataSpec, int dataType, int trackType, Format trackFormat, int trackSelectionReason, Object trackSelectionData, long mediaStartTimeMs, long mediaEndTimeMs, long elapsedRealtimeMs) {

    }

    public void onVideoEnabled(DecoderCounters counters) {

    }

    public void onVideoDecoderInitialized(String decoderName, long initializedTimestampMs, long initializationDurationMs) {

    }

    public void onVideoInputFormatChanged(Format format) {

    }

    public void onVideoDisabled(DecoderCounters counters) {

    }

    /**
     * Reports the app going to the background and detaches from the player. The fields stay set,
     * so the getters keep returning the last values.
     */
    public void releaseLoader() {

        try {
            if (mAkaPlugin != null) {
                mAkaPlugin.handleEnterBackground();
            } else {
                Log.v(loaderTag, "Android SDK instance is not created.");
            }

            if (playerObject != null) {
                playerObject.removeListener(this);
            } else {
                Log.v(loaderTag, "ExoPlayer instance not passed.");
            }
        } catch (Exception e) {
            Log.v(loaderTag, "Exception Occurred ", e);
        }

    }

    private void registerWithPlayer() {
        try {
            if (playerObject != null) {
                playerObject.addListener(this);
            } else {
                Log.v(loaderTag, "ExoPlayer instance not passed.");
            }
        } catch (Exception e) {
            Log.v(loaderTag, "Exception Occurred ", e);
        }
    }

    public void setData(String key, String value) {

        try {
            if (mAkaPlugin != null) {
                // Null or empty keys and values are rejected; e.g. setData("title", "") only logs.
                if (key == null || key.length() <= 0 || value == null || value.length() <= 0) {
                    Log.v(loaderTag, "Key Value not set correctly");
                } else {
                    mAkaPlugin.setData(key, value);
                }
            } else {
                Log.v(loaderTag, "Android SDK instance is not created.");
            }
        } catch (Exception e) {
            Log.v(loaderTag, "Exception Occurred ", e);
        }
    }

    /**
     * Calls the plugin statically, so it does not depend on mAkaPlugin having been created.
     */
    public void setViewerId(final String viewerId) {
        try {
            if (viewerId != null && viewerId.length() > 0) {
                AnalyticsPlugin.setViewerId(viewerId);
            } else {
                Log.v(loaderTag, "Invalid Input");
            }
        } catch (Exception e) {
            Log.v(loaderTag, "Exception Occurred ", e);
        }
    }

    /**
     * Lets the app report its own error text. Like onDrmSessionManagerError, it opens the session
     * first when playerState is Empty.
     */
    public void handleError(final String error) {
        try {
            if (PlayerState.Empty == playerState) {
                playerState = PlayerState.Init;
                mAkaPlugin.setLoaderInformation(loaderVersion);
                mAkaPlugin.handleSessionInit(callBackHandler, true);
            }
            mAkaPlugin.handleError(error);
        } catch (Exception e) {
            Log.v(loaderTag, "Exception Occurred ", e);
        }
    }

    /**
     * Returns the player position in milliseconds as a float, or 0 when no player was given or the
     * call throws.
     */
    public float getStreamHeadPosition() {
        try {
            if (playerObject != null) {
                return playerObject.getCurrentPosition();
            } else {
                Log.v(loaderTag, "ExoPlayer instance not passed.");
            }
        } catch (Exception e) {
            Log.v(loaderTag, "Exception Occurred ", e);
        }

        return 0;
    }

    /**
     * Checks run in order: the unknown-duration marker and dynamic windows both give 0, any other
     * negative value gives -1, and otherwise the duration is returned in milliseconds. The long
     * from getDuration is widened to float before the comparisons.
     */
    public float getStreamDuration() {

        float ret = 0;

        try {
            if (playerObject != null) {
                ret = playerObject.getDuration();
                // Unknown duration
                if (-9223372036854775807F == ret) {
                    return 0;
                }

                // Reached only after the null check above, because isCurrentWindowDynamic uses
                // playerObject directly.
                if (isCurrentWindowDynamic()) {
                    return 0;
                }

                if (ret < 0) {
                    return -1;
                }
            } else {
                Log.v(loaderTag, "ExoPlayer instance not passed.");
            }
        } catch (Exception e) {
            Log.v(loaderTag, "Exception Occurred ", e);
        }
        return ret;
    }

    /**
     * Rebuffer, Seek and Pause all count as not playing.
     */
    public boolean isStreamPlaying() {
        try {
            if (PlayerState.Playing == playerState) {
                return true;
            }
        } catch (Exception e) {
            Log.v(loaderTag, "Exception Occurred ", e);
        }

        return false;
    }

    /**
     * Both size getters return the last decoded size reported, or "0x0" before the first
     * onVideoSizeChanged.
     */
    public String getViewSize() {

        return videoWidth + "x" + videoHeight;
    }

    public String getVideoSize() {

        return videoWidth + "x" + videoHeight;
    }

    public String getStreamURL() {

        return videoUrl;
    }

    public float getFps() {
        return framePerSecond;
    }

    /**
     * There is no null check here, so callers need a player set by initializeLoader; without one
     * this throws.
     */
    public boolean isCurrentWindowDynamic() {

        return playerObject.isCurrentWindowDynamic();
    }

    /**
     * Sum of the bytes from loads that onLoadCompleted counted.
     */
    public int getBytesLoaded() {
        return bytesDownloaded;
    }

    public int getDroppedFrameCount() {
        return frameDropped;
    }
}
