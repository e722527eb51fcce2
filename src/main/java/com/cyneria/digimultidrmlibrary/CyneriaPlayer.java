/*
 * Wraps an ExoPlayer instance for DRM-protected streaming. initiliazePlayer builds an OkHttp data
 * source, a DRM session manager whose license requests carry the ticket and token as headers, a
 * track selector and the player, then attaches the view and Mux stats tracking and prepares a
 * media source chosen by content type. Player events arrive through the Player.Listener methods
 * and are passed on to the registered DigiPlayerListeners.EventListener. Tracks are flattened into
 * DigiTrack objects, and the track-change methods turn a DigiTrack back into track-selector
 * parameters. releasePlayer tears the player down and keeps position, window and play-when-ready
 * in fields; several getters check for a null player so they work before setup and after release.
 */
package com.cyneria.digimultidrmlibrary;

import android.content.Context;
import android.graphics.Point;
import android.net.Uri;
import android.util.Log;

import com.akamai.android.exoplayer2loader.AkamaiExoPlayerLoader;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.drm.DrmSession;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.FrameworkMediaDrm;
import com.google.android.exoplayer2.drm.HttpMediaDrmCallback;
import com.google.android.exoplayer2.drm.UnsupportedDrmException;
import com.google.android.exoplayer2.ext.okhttp.OkHttpDataSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.UnrecognizedInputFormatException;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy;
import com.google.android.exoplayer2.util.EventLogger;
import com.mux.stats.sdk.core.model.CustomerPlayerData;
import com.mux.stats.sdk.core.model.CustomerVideoData;
import com.mux.stats.sdk.muxstats.MuxErrorException;
import com.mux.stats.sdk.muxstats.MuxStatsExoPlayer;

import java.io.FileNotFoundException;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import okhttp3.OkHttpClient;

public class CyneriaPlayer extends BasePlayer implements Player.Listener {
    public static final String LANGUAGE_TR = "tr";
    public static final String LANGUAGE_ENG = "en";

    /**
     * Customer metadata handed to the Mux tracker when initiliazePlayer creates it; set these
     * before initialising.
     */
    private CustomerVideoData customerVideoData;
    private CustomerPlayerData customerPlayerData;
    private MuxStatsExoPlayer muxStatsExoPlayer;
    private SimpleExoPlayer player;
    private EventLogger eventLogger;
    private DefaultTrackSelector trackSelector;
    /**
     * Stays null until initiliazePlayer builds it, and remains null if that build throws; the
     * media source factories read it through a lambda each time a source asks for it.
     */
    private DrmSessionManager drmSessionManager = null;
    private DataSource.Factory mediaDataSourceFactory;
    private DefaultTrackSelector.SelectionOverride override;
    private DigiPlayerListeners.EventListener playerEventListener;
    /**
     * Scratch window reused by releasePlayer to check whether the current window is seekable,
     * avoiding a new allocation on each release.
     */
    private Timeline.Window window;
    private boolean isTimelineStatic;
    private Context mContext;
    /**
     * playerPosition, playerWindow and autoPlay are filled by releasePlayer from the live player
     * just before it is destroyed; playerPosition is C.TIME_UNSET when the window could not be
     * seeked.
     */
    private long playerPosition;
    /**
     * Cached on each state change so getPlayerDuration can still answer after the player has been
     * released.
     */
    private long playerDuration;
    private boolean autoPlay;
    private int playerWindow;


    /**
     * DefaultBandwidthMeter keeps one process-wide instance, so every caller shares the same
     * bandwidth estimate.
     */
    private DefaultBandwidthMeter bandwidthMeter() {
        return DefaultBandwidthMeter.getSingletonInstance(getAttachedActivity());
    }


    /**
     * initiliazePlayer later reads the player view, content URI, ticket, token, proxy URL and
     * customer data from this object and its base, so those need to be set on the new instance
     * first.
     */
    public static CyneriaPlayer createPlayerInstance() {
        return new CyneriaPlayer();
    }

    /**
     * The order matters: the data source factory and DRM manager must exist before
     * buildMediaSource reads them, and the player must exist before the view, the Mux tracker and
     * the listener are attached to it.
     */
    public void initiliazePlayer() {
        mContext = getAttachedActivity();
        mediaDataSourceFactory = buildOkHttpDataSourceFactory();
        playerPosition = getPlayerPosition();
        isTimelineStatic = true;
        try {
            window = new Timeline.Window();
            // The same ticket goes out under two header names, together with the token as
            // Authorization, on every license request.
            Map<String, String> hhed = new HashMap<>();
            hhed.put("X-ErDRM-Message", getTicket());
            hhed.put("X-CB-Ticket",getTicket());
            hhed.put("Authorization",getToken());
            // The DRM scheme UUID is picked from the stream type that Utils infers from the
            // content URI string, and the license server is the proxy URL.
            drmSessionManager = buildDrmSessionManagerV18(Utils.getDrmUuid(Utils.getTypeofStream(getContentUri().toString())),getProxyUrl(),hhed);

        } catch (UnsupportedDrmException e) {
            e.printStackTrace();
        } catch (ParserException e) {
            e.printStackTrace();
        }
        // Extension renderers are switched off here, so only the platform's built-in decoders are
        // used, whatever buildRenderersFactory would choose.
        DefaultRenderersFactory defaultRenderersFactory = new DefaultRenderersFactory(getAttachedActivity()).setExtensionRendererMode(
                DefaultRenderersFactory
                .EXTENSION_RENDERER_MODE_OFF);
        trackSelector = new DefaultTrackSelector(getAttachedActivity());
        player = new SimpleExoPlayer.Builder(getAttachedActivity(),defaultRenderersFactory).setTrackSelector(trackSelector).build();
        getPlayerView().setPlayer(player);
        // Created only after the player exists because the tracker hooks into it;
        // setMuxDataScreenSize depends on this field being non-null.
        muxStatsExoPlayer = new MuxStatsExoPlayer(mContext, player,"bein-android-player", getCustomerPlayerData(), getCustomerVideoData());

        muxStatsExoPlayer.setAutomaticErrorTracking(true);
        muxStatsExoPlayer.setPlayerView(getPlayerView().getVideoSurfaceView());
        muxStatsExoPlayer.enableMuxCoreDebug(true,false);
        setMuxDataScreenSize();
        player.addListener(this);
        player.setPlayWhenReady(playWhenReady());

        // prepare starts loading straight away; with playWhenReady true, playback begins as soon
        // as enough data is buffered.
        player.setMediaSource(buildMediaSource(getContentUri(), null));
        player.prepare();


    }

    /**
     * useExtensionRenderers always returns true, so the result is PREFER when
     * preferExtensionRenderer is true and ON otherwise; OFF is reached only if that method
     * changes.
     */
    public RenderersFactory buildRenderersFactory(boolean preferExtensionRenderer) {
        @DefaultRenderersFactory.ExtensionRendererMode
        int extensionRendererMode = useExtensionRenderers()
                ? (preferExtensionRenderer
                ? DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER
                : DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON) : DefaultRenderersFactory
                .EXTENSION_RENDERER_MODE_OFF;
        return new DefaultRenderersFactory(getAttachedActivity())
                .setExtensionRendererMode(extensionRendererMode);
    }

    /**
     * The tracker is released before the player so it stops reading player state first; everything
     * runs inside a try whose catch is empty, so a failure part-way leaves the remaining fields as
     * they were.
     */
    public void releasePlayer() {
        if (player != null) {
            try {
                if (muxStatsExoPlayer != null)
                    muxStatsExoPlayer.release();
                autoPlay = player.getPlayWhenReady();
                playerWindow = player.getCurrentWindowIndex();
                // Position is kept only for a non-empty timeline whose current window is seekable;
                // for example, a live window that cannot be seeked leaves it at C.TIME_UNSET.
                playerPosition = C.TIME_UNSET;
                Timeline timeline = player.getCurrentTimeline();
                if (!timeline.isEmpty() && timeline.getWindow(playerWindow, window).isSeekable) {
                    playerPosition = player.getCurrentPosition();
                }
                player.stop();
                player.clearMediaItems();
                player.release();
                player = null;
                muxStatsExoPlayer = null;
                eventLogger = null;
                // Nulling player here is what makes play, pause, isPlaying and the format getters
                // return their idle values afterwards.
                isTimelineStatic = false;
            } catch (Exception e) {

            }

        }
    }

    public void setPlayerEventListener(DigiPlayerListeners.EventListener playerEventListeners) {
        this.playerEventListener = playerEventListeners;
    }

    /**
     * Both arguments are ignored; URL, ticket and the rest come from the state already set on this
     * object.
     */
    public void initializePlayerWithDefaults(String url, String ticket) {
        initiliazePlayer();
    }

    /**
     * Each branch uses the same OkHttp data source factory and DRM provider and a default error
     * policy with a minimum of 6 retries per load; only the source class differs by inferred type.
     * Any type outside the four handled cases throws IllegalStateException.
     */
    private MediaSource buildMediaSource(Uri uri, String overrideExtension) {
        int type = Utils.inferContentType(uri);
        switch (type) {
            case C.TYPE_DASH:
                return new DashMediaSource.Factory(mediaDataSourceFactory)
                        .setDrmSessionManagerProvider(mediaItem -> drmSessionManager)
                        .setLoadErrorHandlingPolicy(new DefaultLoadErrorHandlingPolicy(6))
                        .createMediaSource(MediaItem.fromUri(uri));
            case C.TYPE_SS:
                return new SsMediaSource.Factory(mediaDataSourceFactory)
                        .setDrmSessionManagerProvider(mediaItem -> drmSessionManager)
                        .setLoadErrorHandlingPolicy(new DefaultLoadErrorHandlingPolicy(6))
                        .createMediaSource(MediaItem.fromUri(uri));
            case C.TYPE_HLS:
                return new HlsMediaSource.Factory(mediaDataSourceFactory)
                        .setDrmSessionManagerProvider(mediaItem -> drmSessionManager)
                        .setLoadErrorHandlingPolicy(new DefaultLoadErrorHandlingPolicy(6))
                        .createMediaSource(MediaItem.fromUri(uri));
            case C.TYPE_OTHER:
                return new ProgressiveMediaSource.Factory(mediaDataSourceFactory)
                        .setDrmSessionManagerProvider(mediaItem -> drmSessionManager)
                        .setLoadErrorHandlingPolicy(new DefaultLoadErrorHandlingPolicy(6))
                        .createMediaSource(MediaItem.fromUri(uri));
            default: {
                throw new IllegalStateException("Unsupported type: " + type);
            }
        }
    }

    private HttpDataSource.Factory buildHttpDataSourceFactory(boolean useBandwidthMeter) {
        return buildHttpDataSourceFactory(useBandwidthMeter ? bandwidthMeter() : null);
    }

    /**
     * Cross-protocol redirects let a load follow a redirect between http and https, which the
     * default factory refuses otherwise.
     */
    public HttpDataSource.Factory buildHttpDataSourceFactory(DefaultBandwidthMeter bandwidthMeter) {

        return new DefaultHttpDataSource.Factory()
                .setUserAgent(getUserAgent())
                .setAllowCrossProtocolRedirects(true);
    }

    /**
     * DefaultDataSourceFactory serves file, asset and content URIs itself and passes http and
     * https requests to the HTTP factory built here.
     */
    public DataSource.Factory buildDataSourceFactory(DefaultBandwidthMeter bandwidthMeter) {
        return new DefaultDataSourceFactory(getAttachedActivity(), bandwidthMeter,
                buildHttpDataSourceFactory(bandwidthMeter));
    }

    private DataSource.Factory buildDataSourceFactory(boolean useBandwidthMeter) {
        return buildDataSourceFactory(useBandwidthMeter ? bandwidthMeter() : null);
    }

    /**
     * Each call builds a new OkHttpClient, so this factory and the DRM callback do not share a
     * connection pool.
     */
    private DataSource.Factory buildOkHttpDataSourceFactory() {
        return new OkHttpDataSource.Factory(new OkHttpClient())
                .setUserAgent(getUserAgent());
    }

    /**
     * License requests are sent through HttpMediaDrmCallback over OkHttp to licenseUrl, with every
     * header from the map added to each key request; the callback is then wrapped in
     * DigiMediaDrmCallback before the manager receives it.
     */
    private DrmSessionManager buildDrmSessionManagerV18(UUID uuid, String licenseUrl,
                                                        Map<String, String> headers) throws UnsupportedDrmException {

        HttpMediaDrmCallback mediaDrmCallback = new HttpMediaDrmCallback(licenseUrl,new OkHttpDataSource.Factory(new OkHttpClient()).setUserAgent(getUserAgent()));
        for (String headerKey : headers.keySet()) {
            mediaDrmCallback.setKeyRequestProperty(headerKey, headers.get(headerKey));
        }
        DigiMediaDrmCallback digiMediaDrmCallback = new DigiMediaDrmCallback(mediaDrmCallback);
        // FrameworkMediaDrm.DEFAULT_PROVIDER opens the platform MediaDrm for the given UUID, and
        // multi-session is off, so content is served through one DRM session.
        return new DefaultDrmSessionManager.Builder().setUuidAndExoMediaDrmProvider(uuid, FrameworkMediaDrm.DEFAULT_PROVIDER)
                .setMultiSession(false)
                .build(digiMediaDrmCallback);
    }

    public void setPlayerView(PlayerView playerView) {
        playOn(playerView);
    }

    public void setPlayerView(DigiPlayerView playerView) {
    }

    public SimpleExoPlayer getPlayer() {
        return player;
    }

    public void play() {
        if (player != null)
            player.setPlayWhenReady(true);
    }

    public void pause() {
        if (player != null)
            player.setPlayWhenReady(false);
    }

    /**
     * Reports play-when-ready, that is the requested state, so this stays true while the player is
     * buffering or has just ended.
     */
    public boolean isPlaying() {
        return player != null && player.getPlayWhenReady();
    }


    /**
     * Requires trackSelector and player to exist and mapped track info to be available. Renderers
     * with no groups are skipped; if several renderers match the type, the last one wins, and with
     * no match an empty TrackGroupArray is returned.
     */
    public com.google.android.exoplayer2.source.TrackGroupArray getTracksByType(int type) {

        com.google.android.exoplayer2.source.TrackGroupArray groupArray = new com.google.android.exoplayer2.source.TrackGroupArray();
        DefaultTrackSelector.MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
        for (int rendererIndex = 0; rendererIndex < mappedTrackInfo.getRendererCount(); rendererIndex++) {
            if (mappedTrackInfo.getTrackGroups(rendererIndex).length != 0) {
                switch (player.getRendererType(rendererIndex)) {
                    case C.TRACK_TYPE_AUDIO:
                        if (type == C.TRACK_TYPE_AUDIO) {
                            groupArray = trackSelector.getCurrentMappedTrackInfo().getTrackGroups(rendererIndex);
                        }
                        break;
                    case C.TRACK_TYPE_VIDEO:
                        if (type == C.TRACK_TYPE_VIDEO) {
                            groupArray = trackSelector.getCurrentMappedTrackInfo().getTrackGroups(rendererIndex);
                        }
                        break;
                    case C.TRACK_TYPE_TEXT:
                        if (type == C.TRACK_TYPE_TEXT) {
                            groupArray = trackSelector.getCurrentMappedTrackInfo().getTrackGroups(rendererIndex);
                        }
                        break;

                }
            }
        }
        return groupArray;
    }

    /**
     * Filters the result of getAllTracks by track type; with no player the result is an empty
     * list, not null.
     */
    public List<DigiTrack> getAvailableStreamsBySourceType(int type){
        List<DigiTrack> availableStreams = getAllTracks();
        List<DigiTrack> availableStreamsByType = new ArrayList<>();
        if(availableStreams!=null) {
            for (int i = 0; i < availableStreams.size(); i++) {
                if (type == availableStreams.get(i).getTrackType()) {
                    availableStreamsByType.add(availableStreams.get(i));
                }
            }
        }
        return availableStreamsByType;
    }

    /**
     * Same filter as the instance method but over a list supplied by the caller; a null list also
     * yields an empty list.
     */
    public static List<DigiTrack> getAvailableStreamsBySourceType(List<DigiTrack> availableStreams, int type){
        List<DigiTrack> availableStreamsByType = new ArrayList<>();
        if(availableStreams!=null) {
            for (int i = 0; i < availableStreams.size(); i++) {
                if (type == availableStreams.get(i).getTrackType()) {
                    availableStreamsByType.add(availableStreams.get(i));
                }
            }
        }
        return availableStreamsByType;
    }

    /**
     * Subtracts the period's offset within the window from the window position, giving a position
     * inside the period that is used directly as epoch milliseconds. For example, position 30000
     * with an offset of -1000 gives 31000 ms after the epoch. With no player it returns the
     * current time.
     */
    public Date getDateFromStream() {
        if (player != null) {
            long playerPosition = player.getCurrentPosition();
            Timeline timeline = player.getCurrentTimeline();
            if (!timeline.isEmpty()) {
                playerPosition = player.getCurrentPosition() - player.getCurrentTimeline().getPeriod(player.getCurrentPeriodIndex(), new Timeline.Period()).getPositionInWindowMs();
            }
            return new Date(playerPosition);
        } else {
            return new Date();
        }
    }

    /**
     * Forwards the player's current groups and selections rather than the Tracks argument;
     * playerEventListener must be set before tracks can change.
     */
    @Override
    public void onTracksChanged(Tracks tracks) {
        playerEventListener.onTracksChanged(player.getCurrentTrackGroups(), player.getCurrentTrackSelections());
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    /**
     * Duration is cached before forwarding so it survives releasePlayer; events arriving after
     * release are dropped.
     */
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        if (getPlayer() != null) {
            playerDuration = getPlayer().getDuration();
            playerEventListener.onPlayerStateChanged(playWhenReady, playbackState);
        }
    }

    /**
     * Passes the error on unchanged; the listener must be registered before playback starts.
     */
    @Override
    public void onPlayerError(PlaybackException error) {
        playerEventListener.onPlayerError(error);

    }

    /**
     * After release this returns the last duration cached by onPlayerStateChanged, which may still
     * be C.TIME_UNSET if the duration was never known.
     */
    public long getPlayerDuration() {
        if (player == null)
            return playerDuration;
        return getPlayer().getDuration();
    }

    /**
     * Flattens renderer, group and track into one DigiTrack per format. For example, a video
     * renderer with one group of three formats and an audio renderer with two single-format groups
     * produce five entries. The list is empty when there is no player or no mapped info yet.
     */
    public List<DigiTrack> getAllTracks() {

        List<DigiTrack> tracks = new ArrayList<>();
        com.google.android.exoplayer2.source.TrackGroupArray groupArray = new com.google.android.exoplayer2.source.TrackGroupArray();
        if (trackSelector != null && player != null) {
            DefaultTrackSelector.MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
            if (mappedTrackInfo != null) {
                for (int rendererIndex = 0; rendererIndex < mappedTrackInfo.getRendererCount(); rendererIndex++) {
                    groupArray = mappedTrackInfo.getTrackGroups(rendererIndex);
                    for (int group = 0; group < groupArray.length; group++) {
                        for (int track = 0; track < groupArray.get(group).length; track++) {
                            DigiTrack digiTrack = new DigiTrack();
                            digiTrack.setRendererIndex(rendererIndex);
                            digiTrack.setTrackType(player.getRendererType(rendererIndex));
                            digiTrack.setGroupIndex(group);
                            digiTrack.setTrackGroup(groupArray.get(group));
                            digiTrack.setFormat(groupArray.get(group).getFormat(track));
                            // A fresh random value on every call, so the same track gets a
                            // different id each time the list is rebuilt.
                            digiTrack.setUniqueId(new Random().nextInt());
                            digiTrack.setIndex(track);
                            tracks.add(digiTrack);
                        }
                    }
                }
            }
        }
        return tracks;
    }

    /**
     * Clearing every override lets the selector pick tracks adaptively again on all renderers.
     */
    public void setAdaptiveMode() {
        Log.d("EventLogger-Cust", "setAdaptiveMode");
        trackSelector.setParameters(trackSelector.buildUponParameters().clearSelectionOverrides());
    }

    /**
     * Clears overrides for one renderer only, leaving the other renderers' overrides in force.
     */
    public void setAdaptiveMode(int rendererIndex) {
        DefaultTrackSelector.Parameters.Builder parametersBuilder = trackSelector.buildUponParameters();
        parametersBuilder.clearSelectionOverrides(rendererIndex);
        trackSelector.setParameters(parametersBuilder);
    }

    /**
     * Re-enables the track's renderer in case disableSource turned it off, then for audio and text
     * records the track's language as preferred before pinning the exact group and track index.
     * Tracks of any other type return without an override.
     */
    public void changeContentSource(DigiTrack digiTrack) {
        Log.d("EventLogger-Cust", "changeContentSource: " + digiTrack.format.toString());
        if (trackSelector.getCurrentMappedTrackInfo() == null) {
            return;
        }
        DefaultTrackSelector.Parameters.Builder params = trackSelector.getParameters().buildUpon();
        params.setRendererDisabled(digiTrack.getRendererIndex(), false);
        switch (digiTrack.trackType) {
            case C.TRACK_TYPE_VIDEO:
                break;
            case C.TRACK_TYPE_AUDIO:
                // setParameters applies the whole accumulated builder each time.
                trackSelector.setParameters(params.setPreferredAudioLanguage(digiTrack.format.language));
                break;
            case C.TRACK_TYPE_TEXT:
                trackSelector.setParameters(params.setPreferredTextLanguage(digiTrack.format.language));
                break;
            default:
                return;

        }
        // The override is keyed on the renderer's current track groups, so it only applies while
        // those groups stay the same; a new stream with different groups will not match it.
        trackSelector.setParameters(params.setSelectionOverride(digiTrack.getRendererIndex(),
                getTracksByType(digiTrack.getTrackType()), new DefaultTrackSelector.SelectionOverride(
                        digiTrack.getGroupIndex(), digiTrack.getIndex())));

    }

    /**
     * Disabling the renderer also drops its override so a later re-enable starts from the
     * selector's own choice.
     */
    private void disableSource(int rendererIndex) {
        trackSelector.setParameters(trackSelector.buildUponParameters()
                .setRendererDisabled(rendererIndex, true)
                .clearSelectionOverrides(rendererIndex));
    }

    public void disableSource(DigiTrack digiTrack) {
        disableSource(digiTrack.getRendererIndex());
    }

    /**
     * Stores a selection override for group index and track index in the field.
     */
    public void setOverride(int index, int otherindex, boolean mode) {
        if (mode)
            override = new DefaultTrackSelector.SelectionOverride(index, otherindex);
        else
            override = new DefaultTrackSelector.SelectionOverride(index, otherindex);
    }

    /**
     * Maps an error to a code by exact class matches, so subclasses do not count. The direct cause
     * sets 901 or 902, then a match on the cause's own cause replaces it. For example, a
     * DrmSessionException wrapping an UnsupportedDrmException gives 901, then 904. With no cause
     * the result is 900.
     */
    public int getExceptionType(ExoPlaybackException error) {
        int errorCode = 900;
        if (error.getCause() != null) {
            if (error.getCause().getClass().equals(DrmSession.DrmSessionException.class)) {
                errorCode = 901;
            } else if (error.getCause().getClass().equals(HttpDataSource.InvalidResponseCodeException.class)) {
                errorCode = 902;
            }
            if (error.getCause().getCause() != null) {
                if (error.getCause().getCause().getClass().equals(ParserException.class)) {
                    errorCode = 903;
                } else if (error.getCause().getCause().getClass().equals(UnsupportedDrmException.class)) {
                    errorCode = 904;
                } else if (error.getCause().getCause().getClass().equals(MalformedURLException.class)) {
                    errorCode = 905;
                } else if (error.getCause().getCause().getClass().equals(HttpDataSource.HttpDataSourceException.class)) {
                    errorCode = 906;
                } else if (error.getCause().getCause().getClass().equals(HttpDataSource.InvalidResponseCodeException.class)) {
                    errorCode = 907;
                } else if (error.getCause().getCause().getClass().equals(FileNotFoundException.class)) {
                    errorCode = 908;
                } else if (error.getCause().getCause().getClass().equals(UnrecognizedInputFormatException.class)) {
                    errorCode = 909;
                } else if (error.getCause().getClass().equals(HttpDataSource.HttpDataSourceException.class) && !error.getCause().getMessage().isEmpty()) {
                    if(error.getCause().getMessage().toLowerCase().contains("unable to connect"))
                        errorCode =910;
                }
            }


        }
        return errorCode;
    }


    /**
     * Logging is always enabled for the loader built here.
     */
    private AkamaiExoPlayerLoader createAkamaiLoader(final Context context, final String contentURL) {
        final boolean enableLogging = true;
        return new AkamaiExoPlayerLoader(context, contentURL, enableLogging);
    }

    /**
     * Returns null before initialisation, after release, or while no video format is being
     * rendered.
     */
    public Format getCurrentVideo() {
        if (player != null)
            return player.getVideoFormat();
        return null;
    }

    public Format getCurrentAudio() {
        if (player != null)
            return player.getAudioFormat();
        return null;
    }


    public CustomerPlayerData getCustomerPlayerData() {
        return customerPlayerData;
    }

    public void setCustomerPlayerData(CustomerPlayerData customerPlayerData) {
        this.customerPlayerData = customerPlayerData;
    }

    public CustomerVideoData getCustomerVideoData() {
        return customerVideoData;
    }

    public void setCustomerVideoData(CustomerVideoData customerVideoData) {
        this.customerVideoData = customerVideoData;
    }

    /**
     * Tells the tracker that a new program is playing on the same player. The stored
     * customerVideoData field is not updated, so a later initiliazePlayer still uses the value
     * from setCustomerVideoData.
     */
    public void changeCustomerVideoData(CustomerVideoData customerVideoData) {
        if (muxStatsExoPlayer != null) {
            muxStatsExoPlayer.programChange(customerVideoData);
        }
    }

    public MuxStatsExoPlayer getMuxStatsExoPlayer() {
        return muxStatsExoPlayer;
    }

    /**
     * No-op before initialisation or after release.
     */
    public void sendMuxExceptionData(int errCode, String errorLocalizedMessage) {
        if (muxStatsExoPlayer != null)
            muxStatsExoPlayer.error(new MuxErrorException(errCode, errorLocalizedMessage));
    }

    /**
     * Display size is read in pixels from the attached activity's default display; it is only
     * pushed when the tracker exists, which is why initiliazePlayer calls this after creating it.
     * Tracker errors are logged, not thrown.
     */
    public void setMuxDataScreenSize(){
        Point size = new Point();
        getAttachedActivity().getWindowManager().getDefaultDisplay().getSize(size);
        if(muxStatsExoPlayer!=null) {
            Log.d("MUX_DATA","Screen Size is  X ="+size.x+" and  Y ="+size.y);
            Log.d("MUX_DATA","------------------------------------------------------------------------------");
            try {
                muxStatsExoPlayer.setScreenSize(size.x,size.y);
            } catch (Exception e) {
                Log.e("EventLogger", "SETMUXDATASCREENSIZE ERROR");
            }
        }
    }

    public DefaultTrackSelector getTrackSelector() {
        return trackSelector;
    }

    /**
     * Constant answer that drives the mode chosen in buildRenderersFactory.
     */
    public boolean useExtensionRenderers() {
        return true;
    }

    /**
     * Retries each data type at least 4 times, waits 5000 ms between attempts only for connection
     * failures, and asks for a five-second track fallback on any error.
     */
    public final class CustomPolicy implements LoadErrorHandlingPolicy {
        private int maxTryCount = 4;

        @Override
        public int getMinimumLoadableRetryCount(int dataType) {
            return maxTryCount;
        }

        /**
         * A delay is returned only for an HttpDataSourceException whose message equals the phrase
         * exactly, in any case, and while errorCount is at most 4; for example errorCount 5 gives
         * C.TIME_UNSET, which makes the error final. This is stricter than the contains check in
         * getExceptionType.
         */
        @Override
        public long getRetryDelayMsFor(LoadErrorInfo loadErrorInfo) {
            Log.d("ExoPlayerLog", "Data Type : "+ loadErrorInfo.mediaLoadData.dataType+
                    " exception : "+ loadErrorInfo.exception.getLocalizedMessage()+" errCount : "+loadErrorInfo.errorCount);
            if (loadErrorInfo.exception instanceof HttpDataSource.HttpDataSourceException)
            if (!loadErrorInfo.exception.getMessage().isEmpty() ) {
                if(loadErrorInfo.exception.getMessage().toLowerCase().equals("unable to connect")){
                    if (loadErrorInfo.errorCount <= maxTryCount) {
                        return 1000*5;
                    }
                }
            }
            return C.TIME_UNSET;
        }

        @Override
        public FallbackSelection getFallbackSelectionFor(FallbackOptions fallbackOptions, LoadErrorInfo loadErrorInfo) {
            // Always requests track fallback, excluding the failing track for 5000 ms, whatever
            // fallback options are offered.
            return new FallbackSelection(FALLBACK_TYPE_TRACK, 1000 * 5);
        }

    }



}
