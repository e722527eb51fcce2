/*
 * Plays a live channel in this fragment, or hands it to a Cast receiver while a Cast session is
 * connected. On resume with the state IDLE, a POST to play/play returns a ticket whose URL, CDN
 * ticket and DRM values feed createPlayer, sendMuxData and initializePlayer, and the player
 * callbacks then drive the UI. The first READY-and-playing callback for each ticket starts the
 * multiplay check, the fingerprint poll, the TV guide and the network receiver. onPause cancels
 * requests, releases the player and resets the state to IDLE, so the next resume fetches again. A
 * free-preview ticket adds a countdown that ends in a subscribe overlay.
 */
package ui.fragments;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.mediarouter.app.MediaRouteButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.appsflyer.AppsFlyerLib;
import com.zalvara.connect.apac.R;
import com.zalvara.sportbilly.model.Event;
import com.braze.Braze;
import com.braze.models.outgoing.BrazeProperties;
import com.cyneria.digimultidrmlibrary.DigiPlayerListeners;
import com.cyneria.digimultidrmlibrary.DigiTrack;
import com.cyneria.digimultidrmlibrary.CyneriaPlayer;
import com.cyneria.digimultidrmlibrary.Utils;
import com.cyneria.digimultidrmlibrary.ViewListener;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoTimeoutException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.BehindLiveWindowException;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadOptions;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.images.WebImage;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.mux.stats.sdk.core.model.CustomerPlayerData;
import com.mux.stats.sdk.core.model.CustomerVideoData;

import helper.DTCastExtendSessionMesage;
import helper.DeviceHelper;
import helper.Enums;
import helper.Helper;
import helper.SPreferencesHelper;

import interfaces.OnChannelClickListener;
import interfaces.PanelStatusListener;
import interfaces.PlayerFullScreenListener;
import interfaces.PlayerSettingsSelectionListener;
import interfaces.ProgramAdapterClickListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import network.ApiCall;
import network.IResponseListener;
import network.RetrofitClient;
import network.WebviewCookieHandler;

import objects.BaseResponseData;
import objects.ChannelInfo;
import objects.ContentTicket;
import objects.ExtraPlayerData;
import objects.FPChannelInfo;
import objects.FingerPrintData;
import objects.LiveEvent;
import objects.MuxData;
import objects.PlayerSettingsObject;
import objects.Program;
import objects.ResponseStatus;
import objects.ScreenRedirect;
import objects.StreamProperty;

import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import ui.Application;
import ui.ExpandedControlsActivity;
import ui.HomeScreenActivity;
import ui.LoginActivity;
import ui.SettingsActivity;
import ui.customview.PlayerControlPanel;

/**
 * The fragment is its own player event listener, control-panel view listener, touch listener for
 * the player view, and panel, programme and channel listener for its child guide and channel
 * fragments, so most UI events arrive in the methods below and change the shared fields declared
 * here.
 */
public class PlayerFragment extends Fragment implements DigiPlayerListeners.EventListener,
        ViewListener, View.OnTouchListener, PanelStatusListener, ProgramAdapterClickListener,
        OnChannelClickListener {

    /**
     * Argument keys written by newInstance and read in onCreate; ARG_EXTRA_DATA holds
     * ExtraPlayerData serialized to JSON by Gson rather than as a Parcelable.
     */
    private static final String ARG_EXTRA_DATA = "DT-EXTRA_DATA";
    private static final String ARG_VOD_ID = "DT-VOD_ID";
    private static final String ARG_MATCH_CENTER = "DT-MATCH_CENTER";

    /**
     * Request tags handed to ApiCall, so that onPause and the HDMI receiver can cancel the pending
     * ticket, multiplay and Mux-data requests by name.
     */
    private static final String API_CALL_PLAYREQUEST = "PlayRequest";
    private static final String API_CALL_MULTIPLAYREQUEST = "MultiPlay";
    private static final String API_CALL_MUXDATA = "MuxData";

    /**
     * ButterKnife fills these views in onCreateView, so they are null before that call and must
     * not be used from onCreate.
     */
    @BindView(R.id.player_view)
    PlayerView digiPlayerView;

    @BindView(R.id.playerContainer)
    RelativeLayout playerContainer;

    /**
     * Public so the host can reach the panel; onCreateView gives it the player view, this fragment
     * as its view listener, and the DVR time label.
     */
    @BindView(R.id.controlPanel)
    public PlayerControlPanel controlPanel;

    @BindView(R.id.imgSettingsButton)
    ImageView imgSettingsButton;

    @BindView(R.id.imgShareButton)
    ImageView imgShareButton;

    @BindView(R.id.txtUserId)
    TextView txtUserId;

    @BindView(R.id.channelsContainer)
    FrameLayout channelsContainerOnPlayer;

    @BindView(R.id.tvGuideContainerOnPlayer)
    FrameLayout tvGuideContainerOnPlayer;

    @BindView(R.id.descContainer)
    ConstraintLayout descContainer;

    @BindView(R.id.descContainerToolbar)
    ConstraintLayout descContainerToolbar;

    @BindView(R.id.playerActionBar)
    ConstraintLayout playerActionBar;

    @BindView(R.id.backButton)
    ImageView backButton;

    @BindView(R.id.pb)
    View pbPlayer;

    @BindView(R.id.txtContentTitle)
    TextView txtContentTitle;

    @BindView(R.id.txtContentDesc)
    TextView txtContentDesc;

    @BindView(R.id.txtContentTitleToolbar)
    TextView txtContentTitleToolbar;

    @BindView(R.id.txtContentDescToolbar)
    TextView txtContentDescToolbar;

    @BindView(R.id.media_route_button)
    MediaRouteButton media_route_button;

    @BindView(R.id.media_route_button_copy)
    ImageView media_route_button_copy;

    @BindView(R.id.chromeCastIndicatorContainer)
    RelativeLayout chromeCastIndicatorContainer;

    @BindView(R.id.llFreeToPlay)
    LinearLayout llFreeToPlay;

    @BindView(R.id.txtFreeToPlay)
    TextView txtFreeToPlay;

    @BindView(R.id.llGoSubscribe)
    RelativeLayout llGoSubscribe;

    @BindView(R.id.btnGoSubscribe)
    TextView btnGoSubscribe;

    @BindView(R.id.btnLater)
    TextView btnLater;

    @BindView(R.id.txtDvrTime)
    TextView txtDvrTime;

    @BindView(R.id.startOverMask)
    View startOverMask;

    @BindView(R.id.txtGoSubscribeDesc)
    TextView txtGoSubscribeDesc;

    /**
     * mCastContext and mCastSession are read in onCreateView; onApplicationConnected replaces
     * mCastSession, and onApplicationDisconnected does not clear it, which is why several checks
     * test isConnected() as well as null.
     */
    private CastContext mCastContext;
    private SessionManager mSessionManager;
    private SessionManagerListener<CastSession> mSessionManagerListener;
    private CastSession mCastSession;
    /**
     * Non-null only between onApplicationConnected and onApplicationDisconnected; sendMessage does
     * nothing while it is null, so cookie messages are sent only during a connected session.
     */
    private DTCastExtendSessionMesage mDTCastExtendSessionMesage;
    /**
     * Free-preview timer made by startTimer; cancelCountDownTimer stops it from onPause, onStop
     * and onDestroy.
     */
    private CountDownTimer countDownTimer;
    /**
     * Sends the cookies stored for the checkmultiplay endpoint to the Cast receiver as a JSON
     * object with a Cookies array; buildMediaInfo posts it 3 seconds after every build.
     */
    Runnable CastCheckMultiplayRunnable = new Runnable() {
        @Override
        public void run() {
            CookieJar cookieJar = new WebviewCookieHandler();
            Gson gson = new Gson();
            // The cookie list for BASEURL plus /play/checkmultiplay is turned into a JSON array by
            // Gson and spliced raw into the message text on the next line.
            String cookieBase = gson.toJson(cookieJar.loadForRequest(HttpUrl.parse(RetrofitClient.BASEURL + "/play/checkmultiplay")));
            sendMessage("{\"Cookies\":" + cookieBase + "}");
        }
    };
    /**
     * Replaced by createPlayer on every successful ticket; lifecycle methods release it only while
     * getPlayer() is non-null.
     */
    private CyneriaPlayer mCyneriaPlayer;
    /**
     * Content being played: set from the arguments in onCreate and replaced in onChannelClicked by
     * an instance that carries only the channel id.
     */
    private ExtraPlayerData mExtraPlayerData;
    private String channelContentId;
    /**
     * Free and preview flags and the two preview timestamps come from the ticket;
     * setCountDownTimer parses the timestamps to size the preview countdown.
     */
    private boolean isFree;
    private boolean isFreePreview;
    private String FreePreviewExpirationTime;
    private String FreePreviewRequestTime;
    /**
     * Last programme resolved from the DVR position; setTitleFromDvr compares its house number
     * with the next one to decide when to request new Mux data.
     */
    private ExtraPlayerData currentProgramExtraPlayerData;
    private String contentUrl;
    private String contentName;
    private String contentDesc;
    private String contentGenre;
    private MuxData muxData;
    private String contentPosterUrl;
    private String houseNo;
    /**
     * Session key from the ticket that checkMultiPlay sends back once a minute.
     */
    private String multiplaySessionKey;
    /**
     * DRM and CDN values from the ticket; cdnTicket is appended as the query string of contentUrl
     * both for the local player and for the Cast media URL.
     */
    private String drmToken;
    private String drmTicket;
    private String cdnTicket;
    private String codecType;
    private String drmRightsUrl;
    private String channelName;
    private String channelID;
    private Long contentDuration;
    private boolean isMatchCenter;
    private boolean isComingFromMatchCenter;
    private String mChannelID;
    private boolean isLive;
    private String vodId;
    private Fragment_ChannelsOnPlayer mFragment_channelsOnPlayer;
    private Fragment_TvGuideOnPlayer mFragment_TvGuideOnPlayer;
    private OnChannelClickListener mOnChannelClickListener;
    /**
     * LOCAL or REMOTE; REMOTE makes onPlayerStateChanged pass a newly ready stream to the Cast
     * receiver instead of playing it here.
     */
    private Enums.PlaybackLocation mLocation;
    /**
     * Starts as IDLE in onCreate; onResume asks for a ticket only while it is IDLE, and onPause
     * sets it back to IDLE unless a Cast session is connected.
     */
    private Enums.PlaybackState mPlaybackState;
    /**
     * getContentTicketAndUrl resets this to true, so the one-time setup in onPlayerStateChanged
     * runs once per ticket and not on every READY after buffering.
     */
    private boolean isFirstPlay = true;
    private PlayerSettingsSelectionListener mPlayerSettingsSelectionListener;
    private PlayerFullScreenListener mPlayerFullScreenListener;
    private final boolean isDefaultLanguage = true;
    /**
     * Posts mControlPanelVisibility to hide the overlay controls; every caller removes the pending
     * runnable before posting, so only one hide is ever queued.
     */
    private final Handler mContollerVisibilityHandler = new Handler();
    private String defaultLangCode;
    private String userServiceId;
    private boolean isStartOver;
    private long programRemainingTime = 0;
    private final float ratio = 0.56F;
    /**
     * Poll periods in milliseconds: the title check runs every 300000 (5 minutes), the multiplay
     * check every 60000 (1 minute) and the fingerprint poll every 120000 (2 minutes).
     */
    private final int mCheckTitleDuration = 300000;
    private final int mCheckMultiPlayDuration = 60000,
            mCheckFingerPrintDuration = 120000;
    private final Handler mOverlayDeneme = new Handler();
    private final Handler mOverlayHandler = new Handler();
    /**
     * Each poll has its own Handler, so removeCallbacks on one handler never cancels another
     * poll's runnable.
     */
    private final Handler handlerCheckTitle = new Handler();
    private final Handler handlerCheckMultiPlay = new Handler();
    private final Handler handlerCheckFingerPrint = new Handler();
    /**
     * Set by changeSource after an audio switch; the next READY-and-playing callback clears it and
     * pushes Mux video data with the new language code.
     */
    private boolean isAudioSourceChanged = false;
    /**
     * How long the fingerprint overlay stays up; checkFingerPrint replaces it with the server
     * duration in seconds times 1000, so 45 becomes 45000.
     */
    private int totalUserIdShowDuration = 30000;
    /**
     * Count of overlay placements in the current run; startOverlay stops once the count times 5000
     * reaches totalUserIdShowDuration, then resets it to 0.
     */
    private int userIdShowCounter = 0;
    /**
     * 5000 ms period shared by the overlay moves and the auto-hide of the player controls.
     */
    private static final int USER_ID_SHOW_CHANGING_PERIOD = 5000;
    /**
     * Registered for CONNECTIVITY_ACTION at the first play of a ticket and unregistered in
     * onDestroyView.
     */
    private final BroadcastReceiver networkStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Debounce: while the flag is set, later broadcasts are ignored; the delayed runnable
            // at the end clears it 3 seconds later.
            if (PlayerFragment.this.networkChangingDetected) {
                return;
            }
            PlayerFragment.this.networkChangingDetected = true;
            ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mMobile = connManager.getActiveNetworkInfo();
            NetworkInfo mWifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mMobileState = connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

            // The pause and warning happen only when Wi-Fi is disconnected and the
            // prefVideoPlayback preference is true; in every other case only the debounce runs.
            if (!mWifi.isConnected() && SPreferencesHelper.getBoolean(digiPlayerView.getContext(), "prefVideoPlayback")) {
                if (mCyneriaPlayer != null)
                    mCyneriaPlayer.pause();
                // Dispatches a synthetic ACTION_UP at (100, 100) to the player view after the
                // pause; onTouch here reacts only to ACTION_DOWN, so only the view's own touch
                // handling sees it.
                digiPlayerView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100f, 100f, 0.5f, 5f, 0, 1f, 1f, 0, 0));

                Helper.createAlertDialogBuilder(digiPlayerView.getContext(), "Network Status Changed", "Your device is not connected to the Wi-fi. Turn off Wi-Fi Only from the settings to continue watching.")
                        .setPositiveButton("Video Settings", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // The dialog's button opens SettingsActivity with
                                // gotoVideoPreference set to true.
                                Intent i = new Intent(getActivity(), SettingsActivity.class);
                                i.putExtra("gotoVideoPreference", true);
                                startActivity(i);
                            }
                        })
                        .show();
            }
            // Clears the debounce flag after 3000 ms, so any change inside that window is handled
            // only by the first broadcast.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    networkChangingDetected = false;
                }
            }, 3000);
        }
    };
    /**
     * Registered in onCreateView for the app's HDMI_CONNECTED action, which onCreateView also
     * sends to its own package when Helper.isHdmiConnected() is true at start.
     */
    private final BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.zalvara.connect.apac.HDMI_CONNECTED")) {
                // The pending ticket request is cancelled first so its response cannot build and
                // start a new player after this release.
                ApiCall.createApiCall(context).cancelRequest(API_CALL_PLAYREQUEST);
                if (mCyneriaPlayer != null && mCyneriaPlayer.getPlayer() != null) {
                    mCyneriaPlayer.pause();
                    mCyneriaPlayer.releasePlayer();
                }

                // A connected Cast session is stopped as well, so playback ends on both targets.
                if (mCastSession != null && mCastSession.isConnected()) {
                    mCastSession.getRemoteMediaClient().stop();
                }
                Helper.makeMeGone(pbPlayer);
                // The dialog is not cancelable, so OK is the only way out; it finishes the host
                // activity, and any exception thrown while dismissing or finishing is swallowed.
                Helper.createAlertDialogBuilder(digiPlayerView.getContext(), context.getString(R.string.player_hdmi_alert_title), context.getString(R.string.player_hdmi_alert))
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                try {
                                    dialog.dismiss();
                                    // finish is called only when the activity exists and is not
                                    // already finishing.
                                    if (getActivity() != null && !getActivity().isFinishing())
                                        getActivity().finish();
                                } catch (Exception exception) {

                                }
                            }
                        })
                        .setCancelable(false)
                        .show();
            }
        }
    };

    /**
     * The fragment framework re-creates fragments through this constructor; the newInstance
     * methods are the way to supply arguments.
     */
    public PlayerFragment() {
        // Required empty public constructor
    }

    /**
     * Serializes the player data with Gson into the argument bundle; this overload leaves
     * ARG_MATCH_CENTER unset, so onCreate reads it as false.
     */
    public static PlayerFragment newInstance(ExtraPlayerData extraPlayerData, String videoId) {
        PlayerFragment fragment = new PlayerFragment();
        Bundle args = new Bundle();
        args.putString(ARG_EXTRA_DATA, new Gson().toJson(extraPlayerData));
        args.putString(ARG_VOD_ID, videoId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same as the overload above, and also stores the match-center flag, which onCreate copies
     * into isComingFromMatchCenter to skip the channel list and TV guide.
     */
    public static PlayerFragment newInstance(ExtraPlayerData extraPlayerData, boolean isMatchCenter, String videoId) {
        PlayerFragment fragment = new PlayerFragment();
        Bundle args = new Bundle();
        args.putString(ARG_EXTRA_DATA, new Gson().toJson(extraPlayerData));
        args.putString(ARG_VOD_ID, videoId);
        args.putBoolean(ARG_MATCH_CENTER, isMatchCenter);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Only TYPE_SOURCE errors qualify; the loop walks the cause chain from getSourceException
     * until it meets a BehindLiveWindowException or runs out of causes.
     */
    private static boolean isBehindLiveWindow(ExoPlaybackException e) {
        if (e.type != ExoPlaybackException.TYPE_SOURCE) {
            return false;
        }
        Throwable cause = e.getSourceException();
        while (cause != null) {
            if (cause instanceof BehindLiveWindowException) {
                Log.e("PlayerFragment", "isBehindLiveWindow = true");
                return true;
            }
            cause = cause.getCause();
        }
        Log.e("PlayerFragment", "isBehindLiveWindow = false");
        return false;
    }

    /**
     * True only for a renderer error whose cause is an ExoTimeoutException raised during release;
     * onPlayerError then returns at once, with no dialog and no report.
     */
    private static boolean isReleaseTimeOut(ExoPlaybackException e) {
        if (e.type == ExoPlaybackException.TYPE_RENDERER &&
                e.getRendererException() instanceof ExoTimeoutException &&
                ((ExoTimeoutException) e.getRendererException()).timeoutOperation == ExoTimeoutException.TIMEOUT_OPERATION_RELEASE) {
            return true;
        }
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // CastContext.getSharedInstance may throw where Cast is not available; the failure is
        // ignored and mSessionManager stays null.
        try {
            mSessionManager = CastContext.getSharedInstance(getActivity()).getSessionManager();
        } catch (Exception exception) {

        }

        super.onCreate(savedInstanceState);
        // Without arguments mExtraPlayerData stays null and the reads just after this block would
        // throw, so every instance must be created through newInstance.
        if (getArguments() != null) {
            Gson gson = new Gson();
            mExtraPlayerData = gson.fromJson(getArguments().getString(ARG_EXTRA_DATA), ExtraPlayerData.class);
            isComingFromMatchCenter = getArguments().getBoolean(ARG_MATCH_CENTER, false);
        }

        contentName = mExtraPlayerData.getContentName();
        contentDesc = mExtraPlayerData.getContentDesc();

        // The audio language in prefAudioLanguageSummary, when it is not blank, overrides
        // prefLanguageCode; the result is later passed to initializePlayerWithDefaults.
        defaultLangCode = Helper.getPrefString(Application.getInstance().getApplicationContext(), "prefLanguageCode");
        if (!Helper.IsNullOrWhiteSpace(Helper.getPrefString(Application.getInstance().getApplicationContext(), "prefAudioLanguageSummary"))) {
            defaultLangCode = Helper.getPrefString(Application.getInstance().getApplicationContext(), "prefAudioLanguageSummary");
        }

        userServiceId = Helper.getPrefString(Application.getInstance().getApplicationContext(), "UserServiceId");
        isStartOver = mExtraPlayerData.isStartOver();

        // Registers changeSource and onEvent; onDestroyView unregisters, so the two calls must
        // stay paired if either one moves.
        EventBus.getDefault().register(this);

        // Queues the first auto-hide of the overlay controls 5 seconds out; the runnable checks
        // controlPanel for null before using it.
        mContollerVisibilityHandler.removeCallbacks(mControlPanelVisibility);
        mContollerVisibilityHandler.postDelayed(mControlPanelVisibility, USER_ID_SHOW_CHANGING_PERIOD);
        // IDLE makes the first onResume request a ticket.
        mPlaybackState = Enums.PlaybackState.IDLE;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onCreate.
        EventBus.getDefault().unregister(this);
        if (llFreeToPlay != null) {
            llFreeToPlay.setVisibility(View.GONE);
        }

        // mBroadcastReceiver is unregistered first, so an exception from networkStateReceiver when
        // no first play ever registered it does not leave the HDMI receiver registered.
        try {
            digiPlayerView.getContext().unregisterReceiver(mBroadcastReceiver);
            digiPlayerView.getContext().unregisterReceiver(networkStateReceiver);
        } catch (Exception exception) {

        }
        // Removes the Cast listener that onCreateView added.
        if (mCastContext != null && mCastContext.getSessionManager() != null)
            mCastContext.getSessionManager().removeSessionManagerListener(
                    mSessionManagerListener, CastSession.class);
        // Stops the fingerprint overlay loop so that startOverlay cannot run against views that
        // are being destroyed.
        mOverlayDeneme.removeCallbacks(startOverLayRunnable);
        mOverlayHandler.removeCallbacks(startOverLayRunnable);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_player, container, false);
        // Fills every @BindView field; it must run before any of them is used below.
        ButterKnife.bind(this, view);
        // The start-over mask covers the video until onPlayerStateChanged seeks to the programme
        // start and hides the mask 2 seconds later.
        if (isStartOver) {
            Helper.makeMeVisible(startOverMask);
        }
        // Both Cast buttons start unclickable; the ticket response enables the real button for
        // paid content, or the copy that explains the restriction for a free preview.
        media_route_button.setClickable(false);
        media_route_button_copy.setClickable(false);
        // The built-in controller is off; PlayerControlPanel and onTouch handle all controls.
        digiPlayerView.setUseController(false);
        digiPlayerView.setOnTouchListener(this);

        // Settings and share stay disabled until the first READY state enables them.
        imgSettingsButton.setEnabled(false);
        imgShareButton.setEnabled(false);

        imgSettingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Settings open only when a player exists and its first track selection is
                // non-null; the list holds one video-quality entry and one audio-language entry,
                // handed to the settings listener.
                if (mCyneriaPlayer != null && mCyneriaPlayer.getPlayer() != null && mCyneriaPlayer.getPlayer().getCurrentTrackSelections().get(0) != null) {
                    List<PlayerSettingsObject> playerSettingsObjectList = new ArrayList<>();
                    PlayerSettingsObject videoQualityPlayerSettings = new PlayerSettingsObject();
                    videoQualityPlayerSettings.setImageResourceId(R.drawable.ic_settings_video_quality_icon);
                    videoQualityPlayerSettings.setItemText(digiPlayerView.getResources().getString(R.string.video_quality));
                    videoQualityPlayerSettings.setItemValue("");
                    videoQualityPlayerSettings.setStreamPropertyList(getVideoOptions());
                    videoQualityPlayerSettings.setSettingType(Enums.SettingType.Settings);
                    playerSettingsObjectList.add(videoQualityPlayerSettings);

                    PlayerSettingsObject audioLangPlayerSettings = new PlayerSettingsObject();
                    audioLangPlayerSettings.setImageResourceId(R.drawable.ic_settings_audio_icon);
                    audioLangPlayerSettings.setItemText(digiPlayerView.getResources().getString(R.string.audio_language));
                    audioLangPlayerSettings.setItemValue("");
                    audioLangPlayerSettings.setStreamPropertyList(getAudioOptions());
                    audioLangPlayerSettings.setSettingType(Enums.SettingType.Settings);
                    playerSettingsObjectList.add(audioLangPlayerSettings);

                    if (mPlayerSettingsSelectionListener != null) {
                        mPlayerSettingsSelectionListener.onSettingsClicked(playerSettingsObjectList);
                    }

                }
            }
        });

        imgShareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share();
            }
        });

        controlPanel.setDigiPlayerView(digiPlayerView);
        controlPanel.setViewListener(this);
        controlPanel.setTxtDvrTime(txtDvrTime);
        // Back first leaves full screen through manageScreen, and only finishes the activity when
        // the panel is not full screen.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (controlPanel.isFullScreen()) {
                    manageScreen();
                } else {
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                }
            }
        });

        chromeCastIndicatorContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(view.getContext(), ExpandedControlsActivity.class);
                startActivity(intent);
            }
        });

        // Match-center playback has no channel list.
        if (!isComingFromMatchCenter) {
            addChannelList();
        }

        // Starts the 5-minute title refresh; onPause removes it.
        handlerCheckTitle.postDelayed(checkTitleRunnable, mCheckTitleDuration);

        CastButtonFactory.setUpMediaRouteButton(getActivity(), media_route_button);
        // mSessionManagerListener must exist before it is added to the session manager a few lines
        // below.
        setupCastListener();
        // Picks up a session that was already connected before this view was created; onResume
        // then switches playback to REMOTE.
        try {
            mCastContext = CastContext.getSharedInstance(getActivity());
            mCastSession = mCastContext.getSessionManager().getCurrentCastSession();
        } catch (Exception exception) {

        }
        if (mCastContext != null && mCastContext.getSessionManager() != null)
            mCastContext.getSessionManager().addSessionManagerListener(
                    mSessionManagerListener, CastSession.class);

        //Register for intent filter
        view.getContext().registerReceiver(mBroadcastReceiver, new IntentFilter("com.zalvara.connect.apac.HDMI_CONNECTED"));

        // When HDMI is already connected at creation, the same action is broadcast to this package
        // so mBroadcastReceiver stops playback and shows its blocking dialog.
        if (Helper.isHdmiConnected()) {
            Intent intent = new Intent();
            intent.setPackage(view.getContext().getPackageName());
            intent.setAction("com.zalvara.connect.apac.HDMI_CONNECTED");
            intent.putExtra("state", true);
            view.getContext().sendBroadcast(intent);
        }

        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Marks the fragment as not visible, so a late ticket response is dropped and the
        // fingerprint poll does not reschedule itself.
        llGoSubscribe.setVisibility(View.GONE);
        isUserVisible = false;
        // Cancels the three tagged requests; the fingerprint request uses the tag FingerPrint and
        // is not among them.
        ApiCall.createApiCall(digiPlayerView.getContext()).cancelRequest(API_CALL_PLAYREQUEST);
        ApiCall.createApiCall(digiPlayerView.getContext()).cancelRequest(API_CALL_MULTIPLAYREQUEST);
        ApiCall.createApiCall(digiPlayerView.getContext()).cancelRequest(API_CALL_MUXDATA);
        if (mCyneriaPlayer != null && mCyneriaPlayer.getPlayer() != null) {
            mCyneriaPlayer.releasePlayer();
        }
        // While casting, the state is kept, so the next onResume does not fetch a ticket that
        // would replace remote playback.
        if (mCastSession == null || !mCastSession.isConnected()) {
            mPlaybackState = Enums.PlaybackState.IDLE;
        }
        // Stops the three polls; the multiplay and fingerprint polls start again at the next first
        // play.
        handlerCheckMultiPlay.removeCallbacks(checkMultiPlayRunnable);
        handlerCheckFingerPrint.removeCallbacks(checkFingerPrintRunnable);
        handlerCheckTitle.removeCallbacks(checkTitleRunnable);
        // The guide is removed here and added again at the next first play, so it always belongs
        // to the current ticket.
        removeTvGuide();
        cancelCountDownTimer();
    }

    @Override
    public void onStop() {
        super.onStop();
        llGoSubscribe.setVisibility(View.GONE);

        // onStop, onDestroy and onDetach each repeat the release while getPlayer() is still
        // non-null.
        if (mCyneriaPlayer != null && mCyneriaPlayer.getPlayer() != null) {
            mCyneriaPlayer.releasePlayer();
        }
        cancelCountDownTimer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (llGoSubscribe != null) {
            llGoSubscribe.setVisibility(View.GONE);
        }

        if (mCyneriaPlayer != null && mCyneriaPlayer.getPlayer() != null) {
            mCyneriaPlayer.releasePlayer();
        }
        cancelCountDownTimer();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (mCyneriaPlayer != null && mCyneriaPlayer.getPlayer() != null) {
            mCyneriaPlayer.releasePlayer();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Visible again; ticket responses and fingerprint rescheduling are accepted from here on.
        isUserVisible = true;
        llGoSubscribe.setVisibility(View.GONE);
        // For a connected session this re-runs the connect path through onSessionResumed, which
        // loads remote media when the state is PLAYING.
        if (mCastSession != null && mCastSession.isConnected()) {
            mSessionManagerListener.onSessionResumed(mCastSession, false);
            updatePlaybackLocation(Enums.PlaybackLocation.REMOTE);
            Helper.makeMeVisible(chromeCastIndicatorContainer);
        }
        // A pending redirect to subscription closes the player instead of starting playback.
        if (Application.getInstance().isRedirectedSubscription()) {
            getActivity().finish();
        } else {
            // Only IDLE requests a ticket; a state kept while casting skips the request.
            if (mPlaybackState == Enums.PlaybackState.IDLE) {
                getContentTicketAndUrl();
                imgSettingsButton.setEnabled(false);
                imgShareButton.setEnabled(false);
                doLayout();
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // The layout is posted to the player view's queue, so it runs after this callback returns.
        digiPlayerView.post(new Runnable() {
            @Override
            public void run() {
                doLayout();
            }
        });

    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest) {

    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

    }

    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // READY enables settings and share, hides the spinner and refreshes the title from the DVR
        // position.
        if (playbackState == Player.STATE_READY) {
            imgSettingsButton.setEnabled(true);
            imgShareButton.setEnabled(true);
            Helper.makeMeGone(pbPlayer);
            setTitleFromDvr();

            // While casting, the newly ready local stream is loaded on the receiver at the local
            // player position, and the local player is released.
            if (mLocation == Enums.PlaybackLocation.REMOTE) {
                updatePlaybackLocation(Enums.PlaybackLocation.REMOTE);
                Helper.makeMeVisible(chromeCastIndicatorContainer);

                buildMediaInfo();
                loadRemoteMedia(mCyneriaPlayer.getPlayerPosition(), true);
                mCyneriaPlayer.releasePlayer();
            } else {
                // Only when actually playing: focus is abandoned and then requested again with the
                // same listener.
                if (playWhenReady) {
                    releaseAudioFocusForMyApp(getContext());
                    requestAudioFocusForMyApp(getContext());
                    Helper.makeMeGone(chromeCastIndicatorContainer);
                    mPlaybackState = Enums.PlaybackState.PLAYING;
                    // One-time setup per ticket: network receiver, progress reset, TV guide, the
                    // two polls and the tracking event.
                    if (isFirstPlay) {
                        getContext().registerReceiver(networkStateReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
                        controlPanel.setTotalDuration();
                        controlPanel.resetProgress();

                        if (!isComingFromMatchCenter) {
                            addTvGuide();
                        }

                        handlerCheckMultiPlay.removeCallbacks(checkMultiPlayRunnable);
                        // The first multiplay check runs 60 seconds after playback starts; each
                        // successful response then schedules the next one.
                        handlerCheckMultiPlay.postDelayed(checkMultiPlayRunnable, mCheckMultiPlayDuration);

                        handlerCheckFingerPrint.removeCallbacks(checkFingerPrintRunnable);
                        // The first fingerprint poll runs 120 seconds after playback starts; each
                        // completed request schedules the next one while the fragment is visible.
                        handlerCheckFingerPrint.postDelayed(checkFingerPrintRunnable, mCheckFingerPrintDuration);

                        sendApssFlyerTracking();
                        isFirstPlay = false;
                    } else if (isAudioSourceChanged) {
                        isAudioSourceChanged = false;
                        mCyneriaPlayer.changeCustomerVideoData(getMuxVideoData());
                    }
                    // Start-over seeks to the programme start with total minus elapsed; a total of
                    // 7,200,000 and a start 1,800,000 ms ago gives 5,400,000.
                    if (isStartOver) {

                        controlPanel.setProgress((int) (controlPanel.getTotalDuration() - (new Date().getTime() - mExtraPlayerData.getContentStartTime().getTime())));
                        isStartOver = false;
                        startOverMask.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Helper.makeMeGone(startOverMask);
                            }
                        }, 2000);
                    }
                }
            }
            // hasBuffered records whether the last state change was BUFFERING.
            hasBuffered = false;
        } else if (playbackState == Player.STATE_BUFFERING) {
            // Buffering shows the spinner and hides the secondary controller; the next READY hides
            // the spinner again.
            hasBuffered = true;
            Helper.makeMeVisible(pbPlayer);
            mPlaybackState = Enums.PlaybackState.BUFFERING;
            if (controlPanel.isVisible())
                controlPanel.hideSecondContoller();
        }


    }

    /**
     * Debounce flag for networkStateReceiver; set on a broadcast and cleared 3 seconds later.
     */
    private boolean networkChangingDetected = false;
    private boolean hasBuffered;
    /**
     * True between onResume and onPause; network callbacks check it before acting.
     */
    private boolean isUserVisible;

    @Override
    public void onPlayerError(ExoPlaybackException e) {
        Helper.makeMeGone(pbPlayer);
        String errorString = null;

        // A behind-live-window error re-initializes the existing player and resets progress, with
        // no dialog.
        if (isBehindLiveWindow(e)) {
            initializePlayer();
            controlPanel.resetProgress();
            return;
        }

        if (isReleaseTimeOut(e)) {
            Log.e("EventLogger", "onPlayerError - TIMEOUT_OPERATION_RELEASE");
            return;
        }
        // Once detached there is no context for strings or a dialog, so nothing more is done.
        if (getContext() == null) {
            return;
        }
        // The code comes from the player library and is shown beside the general error text.
        int errorCode = mCyneriaPlayer.getExceptionType(e);
        errorString = getString(R.string.error) + ": " + errorCode + " " + getContext().getString(R.string.video_general_err);

        // For codes 900, 901 and 910 the cause class name is appended, and Crashlytics receives
        // the code, URL, connection state and video format before the exception is recorded.
        if (errorCode == 900 || errorCode == 910 || errorCode == 901) {
            errorString += " (" + e.getCause().getClass().getSimpleName() + ")";
            FirebaseCrashlytics.getInstance().setCustomKey("ErrCode", String.valueOf(errorCode));
            FirebaseCrashlytics.getInstance().setCustomKey("ContentUrl", mCyneriaPlayer.getContentUri().toString());
            FirebaseCrashlytics.getInstance().setCustomKey("ConnState", Helper.isConnected2Internet(digiPlayerView.getContext()));
            try {
                // The cast succeeds only when the cause is an HttpDataSourceException; for any
                // other cause the catch skips the key.
                FirebaseCrashlytics.getInstance().setCustomKey("ExceptionUrl", ((HttpDataSource.HttpDataSourceException) e.getCause()).dataSpec.uri.toString());
            } catch (Exception exception) {

            }

            try {
                if (mCyneriaPlayer != null && mCyneriaPlayer.getPlayer() != null && mCyneriaPlayer.getPlayer().getVideoFormat() != null) {
                    FirebaseCrashlytics.getInstance().setCustomKey("F-Bitrate", mCyneriaPlayer.getPlayer().getVideoFormat().bitrate);
                    FirebaseCrashlytics.getInstance().setCustomKey("F-Height", mCyneriaPlayer.getPlayer().getVideoFormat().height);
                    FirebaseCrashlytics.getInstance().setCustomKey("F-Width", mCyneriaPlayer.getPlayer().getVideoFormat().width);
                }
            } catch (Exception exception) {

            }

            FirebaseCrashlytics.getInstance().recordException(e);
        }

        // When offline, the whole message is replaced by the no-internet text.
        if (!Helper.isConnected2Internet(digiPlayerView.getContext())) {
            errorString = digiPlayerView.getContext().getString(R.string.str_no_internet);
        }

        // Mux receives the same code and the cause's text.
        mCyneriaPlayer.sendMuxExceptionData(errorCode, e.getCause().toString());

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), android.R.style.Theme_DeviceDefault_Dialog);
        builder.setTitle(getString(R.string.error));
        builder.setMessage(errorString);
        builder.setNegativeButton(getString(R.string.ok),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // OK closes every activity in the task through finishAffinity when
                        // offline; when online only this activity finishes.
                        if (!Helper.isConnected2Internet(digiPlayerView.getContext())) {
                            getActivity().finishAffinity();
                        } else {
                            getActivity().finish();
                        }
                    }
                });
        // No dialog is shown on an activity that is already finishing.
        if (!(getActivity().isFinishing())) {
            builder.show();
        }
    }

    @Override
    public void onPositionDiscontinuity() {

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // A touch-down on the player view toggles the overlay; returning false lets the view still
        // handle the gesture.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            if ((v.getId() == digiPlayerView.getId())) {
                if (controlPanel.getVisibility() == View.VISIBLE) {
                    Helper.makeMeGoneWithAnimation(controlPanel);
                    Helper.makeMeGoneWithAnimation(channelsContainerOnPlayer);
                    Helper.makeMeGoneWithAnimation(tvGuideContainerOnPlayer);
                    Helper.makeMeGoneWithAnimation(playerActionBar);
                    Helper.makeMeGoneWithAnimation(descContainer);
                    Helper.makeMeGoneWithAnimation(descContainerToolbar);
                } else {
                    Helper.makeMeVisibleWithAnimation(controlPanel);
                    Helper.makeMeVisibleWithAnimation(tvGuideContainerOnPlayer);
                    Helper.makeMeVisibleWithAnimation(channelsContainerOnPlayer);
                    Helper.makeMeVisibleWithAnimation(playerActionBar);
                    Helper.makeMeVisibleWithAnimation(descContainer);
                    // Landscape on a phone shows the toolbar description; landscape on a tablet
                    // shows the inline description when not full screen and the toolbar one when
                    // full screen.
                    if (descContainer.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        if (!Helper.isTablet(controlPanel.getContext())) {
                            Helper.makeMeVisibleWithAnimation(descContainerToolbar);
                        } else {
                            if (!controlPanel.isFullScreen()) {
                                Helper.makeMeVisibleWithAnimation(descContainer);
                                Helper.makeMeGone(descContainerToolbar);
                            } else if (controlPanel.isFullScreen() && Helper.isTablet(controlPanel.getContext())) {
                                Helper.makeMeGoneWithAnimation(descContainer);
                                Helper.makeMeVisibleWithAnimation(descContainerToolbar);
                            }
                        }
                    } else {
                        Helper.makeMeVisibleWithAnimation(descContainer);
                    }

                    // Each show restarts the 5-second auto-hide.
                    mContollerVisibilityHandler.removeCallbacks(mControlPanelVisibility);
                    mContollerVisibilityHandler.postDelayed(mControlPanelVisibility, USER_ID_SHOW_CHANGING_PERIOD);
                }

            }
        }
        return false;
    }

    @Override
    public void onProgressDragged(int progress) {

    }

    @Override
    public void onClickListener(int viewId) {
        // Panel view ids: 1000 toggles full screen, 1001 flips play and pause on the local player.
        if (viewId == 1000) {
            manageScreen();
        }
        if (viewId == 1001 && mCyneriaPlayer != null && mCyneriaPlayer.getPlayer() != null) {
            mCyneriaPlayer.getPlayer().setPlayWhenReady(!mCyneriaPlayer.getPlayer().getPlayWhenReady());
        }
    }

    @Override
    public void onVisibilityChange(int visibility) {

    }

    @Override
    public void resizeScreen(boolean isFullscreen) {

    }

    @Override
    public void onPanelClosed(int panelId) {
        // Panel closed: the auto-hide is queued again, and if the controls are visible the
        // secondary controller returns, with the description in portrait.
        mContollerVisibilityHandler.postDelayed(mControlPanelVisibility, USER_ID_SHOW_CHANGING_PERIOD);
        if (controlPanel.isVisible()) {
            if (descContainer.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                Helper.makeMeVisibleWithAnimation(descContainer);
            }
            controlPanel.showSecondContoller();
        }
    }

    @Override
    public void onPanelOpened(int panelId) {
        // While a panel is open the auto-hide is cancelled; panel 1001 also closes the TV guide if
        // its list is open.
        mContollerVisibilityHandler.removeCallbacks(mControlPanelVisibility);
        Helper.makeMeGoneWithAnimation(descContainer);
        controlPanel.hideSecondContoller();
        if (panelId == 1001) {
            if (mFragment_TvGuideOnPlayer != null && mFragment_TvGuideOnPlayer.isListOpen()) {
                mFragment_TvGuideOnPlayer.hideTvGuide();
            }
        }
    }

    @Override
    public void onProgramClick(int channelId, int programId) {

    }

    @Override
    public void onProgramClick(Program program) {
        // Programmes that have not started yet are ignored.
        Date startDate = Helper.getAsDate(program.getStartTime());
        Date endDate = Helper.getAsDate(program.getEndTime());
        Date currentDate = new Date();

        if (startDate.after(currentDate)) {
            return;
        }
        // Seeks to the programme start with total minus elapsed, then copies its metadata; 19:00
        // to 20:30 gives a contentDuration of 5,400,000 ms.
        controlPanel.setProgress((int) (controlPanel.getTotalDuration() - (currentDate.getTime() - startDate.getTime())));
        contentName = program.getName();
        contentDesc = program.getDescription();
        contentGenre = program.getGenre();
        houseNo = program.getId();
        contentDuration = endDate.getTime() - startDate.getTime();

        isLive = program.isLive();
    }

    @Override
    public void onProgramClick(ChannelInfo channelInfo) {

    }

    @Override
    public void onChannelClicked(LiveEvent liveEvent) {
        // A channel switch releases the player and removes the guide before anything else.
        if (mCyneriaPlayer != null && mCyneriaPlayer.getPlayer() != null) {
            mCyneriaPlayer.releasePlayer();
        }
        removeTvGuide();
        // A channel with programmes goes to the host listener when one is set; otherwise a new
        // ExtraPlayerData with only the channel id is built and a ticket is requested, which also
        // resets isFirstPlay.
        if (liveEvent.getPrograms().size() > 0) {
            if (mOnChannelClickListener != null) {
                mOnChannelClickListener.onChannelClicked(liveEvent);
                return;
            }
        }
        mExtraPlayerData = new ExtraPlayerData();
        mExtraPlayerData.setChanneld(liveEvent.getId());
        getContentTicketAndUrl();
    }

    @Subscribe
    public void changeSource(StreamProperty streamProperty) {

        // Audio requests search the source-type-1 list by format id; with no match nothing
        // changes.
        if (streamProperty.getSettingType() == Enums.SettingType.Audio) {
            List<DigiTrack> audios = mCyneriaPlayer.getAvailableStreamsBySourceType(1);
            for (DigiTrack digiTrack : audios) {
                if (digiTrack.getFormat().id == streamProperty.getStreamId()) {
                    mCyneriaPlayer.changeContentSource(digiTrack);
                    isAudioSourceChanged = true;
                    break;
                }
            }
        } else if (streamProperty.getSettingType() == Enums.SettingType.Video) {
            // Video requests search the source-type-2 list; Auto sets adaptive mode on the first
            // track's renderer index, otherwise the track with the matching id is selected.
            List<DigiTrack> videos = mCyneriaPlayer.getAvailableStreamsBySourceType(2);
            for (DigiTrack digiTrack : videos) {
                if (streamProperty.isAuto()) {
                    mCyneriaPlayer.setAdaptiveMode(digiTrack.getRendererIndex());
                    break;
                } else if (digiTrack.getFormat().id == streamProperty.getStreamId()) {
                    mCyneriaPlayer.changeContentSource(digiTrack);
                    break;
                }
            }
        }
    }

    @Subscribe
    public void onEvent(Event event) {
        // Seeks the DVR to the event date, parsed as yyyy-MM-dd'T'HH:mm:ss, with the same
        // total-minus-elapsed formula.
        controlPanel.setProgress(
                (int) (controlPanel.getTotalDuration() - (new Date().getTime() -
                        Helper.getTimeAsDate(event.getEventDate(), "yyyy-MM-dd'T'HH:mm:ss").getTime())));
    }

    public void setOnChannelClickListener(OnChannelClickListener onChannelClickListener) {
        // Host listener that takes over channel clicks whose channel has programmes.
        this.mOnChannelClickListener = onChannelClickListener;
    }

    public boolean isFullScreen() {
        return controlPanel.isFullScreen();
    }

    /**
     * Builds the Cast MediaInfo: title and subtitle from the current content, custom data for the
     * receiver, and, as a side effect, queues the cookie message 3 seconds later.
     */
    private MediaInfo buildMediaInfo() {
        MediaMetadata movieMetadata = new MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE);

        movieMetadata.putString(MediaMetadata.KEY_TITLE, contentName);
        movieMetadata.putString(MediaMetadata.KEY_SUBTITLE, contentDesc);
        if (contentPosterUrl != null) {
            movieMetadata.addImage(new WebImage(Uri.parse(contentPosterUrl)));
            movieMetadata.addImage(new WebImage(Uri.parse(contentPosterUrl)));
        }

        // A JSONException leaves the object with whatever fields were added before it; islive is
        // always true.
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("licenseserver", "https://drm.example/api/widevine/licenseraw?version=1");
            jsonObj.put("drmtoken", drmToken);
            jsonObj.put("drmTicket", drmTicket);
            jsonObj.put("islive", true);
            if (Helper.getUserInfo(getContext()) != null)
                jsonObj.put("token", Helper.getUserInfo(getContext()).getAccessToken());
            jsonObj.put("channelId", mExtraPlayerData.getChanneld());
            if (Helper.getUserInfo(getContext()) != null && !Helper.IsNullOrWhiteSpace(Helper.getUserInfo(getContext()).getLoginId()))
                jsonObj.put("viewerUserId", Helper.getUserInfo(getContext()).getLoginId());
            if (mCyneriaPlayer != null) {
                // Language codes map as follows: blank or eng gives EN, ina or ia gives INT, tha
                // gives TH, ind gives ID, and others are only upper-cased, so msa becomes MSA.
                Format currentAudio = mCyneriaPlayer.getCurrentAudio();
                String lang = null;
                if (currentAudio != null) {
                    lang = currentAudio.language;
                    if (Helper.IsNullOrWhiteSpace(lang) || lang.equalsIgnoreCase("eng")) {
                        lang = "EN";
                    } else if (lang.equalsIgnoreCase("ina") || (lang.equalsIgnoreCase("ia"))) {
                        lang = "INT";
                    } else if (lang.equalsIgnoreCase("tha")) {
                        lang = "TH";
                    } else if (lang.equalsIgnoreCase("ind")) {
                        lang = "ID";
                    }
                    jsonObj.put("videoLanguageCode", lang.toUpperCase());
                }
            }
            // The producer is the country code, an underscore, then the login type from
            // Helper.GetLoginType.
            if (getContext() != null && Helper.getUserInfo(getContext()) != null)
                jsonObj.put("videoProducer", Helper.getCurrentCountryCode() + "_" + Helper.GetLoginType(Helper.getUserInfo(getContext()).getLoginType()));
            if (muxData != null) {
                jsonObj.put("videoId", muxData.getValueByKey("VideoId"));
                jsonObj.put("videoTitle", muxData.getValueByKey("VideoTitle"));
                jsonObj.put("videoVariantName", muxData.getValueByKey("VideoVariantName"));
                jsonObj.put("videoSeries", muxData.getValueByKey("VideoSeries"));
                jsonObj.put("videoStreamType", muxData.getValueByKey("VideoStreamType"));
                jsonObj.put("videoContentType", muxData.getValueByKey("VideoContentType"));
                // A blank VideoDuration sends 0; any other value is parsed as a long.
                jsonObj.put("videoDuration", Helper.IsNullOrWhiteSpace(muxData.getValueByKey("VideoDuration")) ? 0L : Long.parseLong(muxData.getValueByKey("VideoDuration")));

            }
            jsonObj.put("videoVariantId", Helper.getCurrentCountryCode());
            jsonObj.put("device", DeviceHelper.getDeviceModel());
            jsonObj.put("systemVersion", DeviceHelper.getDeviceFirmwareVersion());
            jsonObj.put("appVersion", DeviceHelper.getClientVersion(getContext()));
        } catch (JSONException e) {
        }

        // Every build queues the cookie message; it is sent only while the message channel exists.
        new Handler().postDelayed(CastCheckMultiplayRunnable, 3000);

        // Whole seconds: 3,725,400 ms gives 3725 s, split into 1 h, 2 min and 5 s, and the stream
        // duration is set back to 3,725,000 ms.
        long contentDuration = mCyneriaPlayer.getPlayer() == null ? 0 : mCyneriaPlayer.getPlayer().getDuration() / 1000;

        mCurrentLocation = mCyneriaPlayer.getPlayer() == null ? 0 : mCyneriaPlayer.getPlayer().getDuration();
        long hours = contentDuration / 3600;
        long minutes = (contentDuration / 60) - (hours * 60);
        long seconds = contentDuration - (hours * 3600) - (minutes * 60);

        // The media URL is contentUrl plus ? plus cdnTicket, the same URI createPlayer uses.
        return new MediaInfo.Builder(
                contentUrl + "?" + cdnTicket)
                .setStreamType(MediaInfo.STREAM_TYPE_LIVE)
                .setContentType("application/dash+xml")
                .setMetadata(movieMetadata)
                .setStreamDuration(contentDuration * 1000)
                .setCustomData(jsonObj)
                .build();
    }

    /**
     * Wrapped in a field so the handler can post and remove the same runnable instance.
     */
    Runnable checkMultiPlayRunnable = new Runnable() {
        @Override
        public void run() {
            checkMultiPlay();
        }
    };

    Runnable checkFingerPrintRunnable = new Runnable() {
        @Override
        public void run() {
            checkFingerPrint();
        }
    };

    /**
     * Posts the session key; success queues the next check in 60 seconds, failure releases the
     * player and clears the login flag, and a server error does neither, so polling stops.
     */
    private void checkMultiPlay() {
        // Arguments
        JsonObject jsonObject = new JsonObject();
        try {
            jsonObject.addProperty("MultiplaySessionKey", multiplaySessionKey);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Api call
        ApiCall.createApiCall(digiPlayerView.getContext()).doPostRequest("play/checkmultiplay", jsonObject,
                new IResponseListener() {
                    @Override
                    public void onSuccess(BaseResponseData baseResponseData, String url) {
                        if (handlerCheckMultiPlay != null) {
                            handlerCheckMultiPlay.removeCallbacks(checkMultiPlayRunnable);
                            handlerCheckMultiPlay.postDelayed(checkMultiPlayRunnable, mCheckMultiPlayDuration);
                        }
                    }

                    @Override
                    public void onCompleted(String url) {

                    }

                    @Override
                    public void onFailure(Throwable error, String api) {
                        if (mCyneriaPlayer != null && mCyneriaPlayer.getPlayer() != null) {
                            mCyneriaPlayer.releasePlayer();
                        }
                        // Only the app-wide login flag changes; no screen is opened here.
                        Application.getInstance().setLogin(false);
                    }

                    @Override
                    public void serverError(Response error, String api, int errorCode) {
                    }
                }, ResponseStatus.class, API_CALL_MULTIPLAYREQUEST);
    }

    /**
     * Posts an empty body; a new trigger id whose channel list holds an entry whose channel name
     * equals channelID is stored and starts the overlay, so a trigger is shown only once.
     */
    private void checkFingerPrint() {

        // Api call
        ApiCall.createApiCall(digiPlayerView.getContext()).doPostRequest("broadcast/fingerprint", "",
                new IResponseListener() {
                    @Override
                    public void onSuccess(BaseResponseData baseResponseData, String url) {
                        final FingerPrintData fingerPrintdata = (FingerPrintData) baseResponseData.getData();
                        // The preference keeps the last trigger id that was shown.
                        String previousFingerPrintQueryId = Helper.getPrefString(digiPlayerView.getContext(), "com.zalvara.connect.apac.fingerPrintTriggerId");
                        if (!previousFingerPrintQueryId.equals(fingerPrintdata.getTriggerId())) {
                            for (FPChannelInfo channelInfo : fingerPrintdata.getChannelInfos()) {
                                if (!Helper.IsNullOrWhiteSpace(channelInfo.getChannelName()) && channelInfo.getChannelName().equals(channelID)) {
                                    Helper.putPrefString(digiPlayerView.getContext(), "com.zalvara.connect.apac.fingerPrintTriggerId", fingerPrintdata.getTriggerId());
                                    // The overlay time becomes the server duration in seconds
                                    // times 1000.
                                    totalUserIdShowDuration = fingerPrintdata.getDuration() * 1000;
                                    startOverlay();
                                    break;
                                }
                            }
                        }
                    }

                    @Override
                    public void onCompleted(String url) {
                        // Rescheduling happens on completion whatever the result, but only while
                        // visible, so polling stops in the background.
                        if (!isUserVisible) {
                            return;
                        }
                        handlerCheckFingerPrint.removeCallbacks(checkFingerPrintRunnable);
                        handlerCheckFingerPrint.postDelayed(checkFingerPrintRunnable, mCheckFingerPrintDuration);
                    }

                    @Override
                    public void onFailure(Throwable error, String api) {
                    }

                    @Override
                    public void serverError(Response error, String api, int errorCode) {
                    }
                }, FingerPrintData.class, "FingerPrint");
    }

    /**
     * Sends the af_watch_live event; the title key carries contentDesc and the episode key carries
     * contentName.
     */
    private void sendApssFlyerTracking() {
        HashMap<String, Object> eventValue = new HashMap<>();
        eventValue.put("af_channel_id", channelID);
        eventValue.put("af_content_genre", contentGenre);
        eventValue.put("af_content_title", contentDesc);
        eventValue.put("af_content_episode", contentName);
        AppsFlyerLib.getInstance().trackEvent(digiPlayerView.getContext(), "af_watch_live", eventValue);
    }

    /**
     * Routes session end and failed start or resume to the disconnect path, and start or resume to
     * the connect path; the other callbacks do nothing.
     */
    private void setupCastListener() {
        mSessionManagerListener = new SessionManagerListener<CastSession>() {


            @Override
            public void onSessionEnded(CastSession session, int error) {
                onApplicationDisconnected();
            }

            @Override
            public void onSessionResumed(CastSession session, boolean wasSuspended) {
                onApplicationConnected(session);
            }

            @Override
            public void onSessionResumeFailed(CastSession session, int error) {
                onApplicationDisconnected();
            }

            @Override
            public void onSessionStarted(CastSession session, String sessionId) {
                onApplicationConnected(session);
                Log.d("ButtonClicki", "ButtonClicki");
            }

            @Override
            public void onSessionStartFailed(CastSession session, int error) {
                onApplicationDisconnected();
                Log.d("ButtonClicki", "ButtonClicki");
            }

            @Override
            public void onSessionStarting(CastSession session) {
            }

            @Override
            public void onSessionEnding(CastSession session) {
            }

            @Override
            public void onSessionResuming(CastSession session, String sessionId) {
            }

            @Override
            public void onSessionSuspended(CastSession session, int reason) {
            }

            // Sets REMOTE, stores the session and opens the message channel; if playing locally,
            // the receiver loads from the current position and the local player is released.
            private void onApplicationConnected(CastSession castSession) {
                updatePlaybackLocation(Enums.PlaybackLocation.REMOTE);
                mCastSession = castSession;
                mDTCastExtendSessionMesage = new DTCastExtendSessionMesage();
                if (mPlaybackState == Enums.PlaybackState.PLAYING) {
                    loadRemoteMedia(mCyneriaPlayer.getPlayer() == null ? 0 : mCyneriaPlayer.getPlayer().getCurrentPosition(), true);
                    Helper.makeMeVisible(chromeCastIndicatorContainer);
                    if (mCyneriaPlayer != null) {
                        mCyneriaPlayer.releasePlayer();
                    }
                }
                media_route_button.invalidate();

                // Multiplay polling stops while casting.
                handlerCheckMultiPlay.removeCallbacks(checkMultiPlayRunnable);
                Log.d("ButtonClicki", "ButtonClicki");
            }

            // Drops the message channel; returns when already LOCAL, so repeated end events do not
            // fetch again, otherwise goes back to local playback with a fresh ticket.
            private void onApplicationDisconnected() {
                mDTCastExtendSessionMesage = null;
                if (mLocation == Enums.PlaybackLocation.LOCAL) {
                    return;
                }
                updatePlaybackLocation(Enums.PlaybackLocation.LOCAL);
                mLocation = Enums.PlaybackLocation.LOCAL;
                media_route_button.invalidate();
                Helper.makeMeGone(chromeCastIndicatorContainer);
                Helper.makeMeVisible(pbPlayer);
                getContentTicketAndUrl();
                Log.d("ButtonClicki", "ButtonClicki");
            }
        };
    }

    /**
     * Does nothing without a session or remote client; otherwise builds the media info and loads
     * it with the given autoplay flag and position.
     */
    private void loadRemoteMedia(long position, boolean autoPlay) {
        if (mCastSession == null) {
            return;
        }
        final RemoteMediaClient remoteMediaClient = mCastSession.getRemoteMediaClient();
        if (remoteMediaClient == null) {
            return;
        }

        remoteMediaClient.load(buildMediaInfo(), new MediaLoadOptions.Builder().setAutoplay(autoPlay)
                .setPlayPosition(position).build());
    }

    private void updatePlaybackLocation(Enums.PlaybackLocation location) {
        mLocation = location;
    }

    /**
     * Set only in buildMediaInfo, from the player's duration.
     */
    private long mCurrentLocation;

    /**
     * While the user is dragging the seek bar it re-posts itself 5 seconds later; otherwise it
     * hides the overlays, leaving the toolbar description as it is.
     */
    private final Runnable mControlPanelVisibility = new Runnable() {
        @Override
        public void run() {
            if (controlPanel != null && controlPanel.isUserDragging()) {
                mContollerVisibilityHandler.removeCallbacks(this);
                mContollerVisibilityHandler.postDelayed(this, USER_ID_SHOW_CHANGING_PERIOD);
            } else {
                Helper.makeMeGoneWithAnimation(tvGuideContainerOnPlayer);
                Helper.makeMeGoneWithAnimation(channelsContainerOnPlayer);
                Helper.makeMeGoneWithAnimation(controlPanel);
                Helper.makeMeGoneWithAnimation(playerActionBar);
                Helper.makeMeGoneWithAnimation(descContainer);
            }
        }
    };

    /**
     * Reschedules itself before refreshing, so the 5-minute cycle goes on until onPause removes
     * it.
     */
    private final Runnable checkTitleRunnable = new Runnable() {
        @Override
        public void run() {
            handlerCheckTitle.removeCallbacks(checkTitleRunnable);
            handlerCheckTitle.postDelayed(checkTitleRunnable, mCheckTitleDuration);
            setTitleFromDvr();
        }
    };

    /**
     * isFirstPlay is reset first, so the next READY runs the one-time setup for this ticket.
     */
    private void getContentTicketAndUrl() {
        isFirstPlay = true;
        JsonObject jsonObject = new JsonObject();
        try {
            jsonObject.addProperty("ChannelId", mExtraPlayerData.getChanneld());
            jsonObject.addProperty("VodId", "");
            // The body sends the channel and EPG ids with an empty VodId and a fixed DeviceType of
            // 3.
            jsonObject.addProperty("DeviceType", 3);
            jsonObject.addProperty("epgId", mExtraPlayerData.getHouseNo());
        } catch (Exception e) {
            e.printStackTrace();
        }

        ApiCall.createApiCall(digiPlayerView.getContext()).doPostRequest("play/play", jsonObject, new IResponseListener() {
            @Override
            public void onSuccess(BaseResponseData baseResponseData, String url) {
                // A response that arrives after onPause is dropped, so no player is built for a
                // hidden fragment.
                if (!isUserVisible) {
                    return;
                }
                ContentTicket contentTicket = (ContentTicket) baseResponseData.getData();
                channelContentId = contentTicket.getId();
                contentUrl = contentTicket.getPath();
                drmTicket = contentTicket.getDrmTicket();
                cdnTicket = contentTicket.getCdnTicket();
                codecType = contentTicket.getCodecType();
                drmRightsUrl = contentTicket.getDrmRightsUrl();
                drmToken = contentTicket.getDrmToken();
                contentDesc = mExtraPlayerData.getContentDesc();
                isLive = mExtraPlayerData.isLive();
                contentName = mExtraPlayerData.getContentName();
                contentGenre = mExtraPlayerData.getContentGenre();
                houseNo = mExtraPlayerData.getHouseNo();
                channelID = mExtraPlayerData.getChanneld();
                channelName = mExtraPlayerData.getChannelName();
                vodId = mExtraPlayerData.getVodId();
                contentPosterUrl = mExtraPlayerData.getContentLogo();
                contentDuration = mExtraPlayerData.getContentDuration();
                multiplaySessionKey = contentTicket.getMultiplaySessionKey();
                isMatchCenter = mExtraPlayerData.isMatchCenter();
                isFree = contentTicket.isFree();
                muxData = contentTicket.getMuxData();
                isFreePreview = contentTicket.isFreePreview();
                FreePreviewExpirationTime = contentTicket.getFreePreviewExpirationTime();
                FreePreviewRequestTime = contentTicket.getFreePreviewRequestTime();

                Log.d("MUX_NEW_DATA", "EpgId: " + mExtraPlayerData.getHouseNo());

                // createPlayer must come first: sendMuxData does nothing while mCyneriaPlayer is
                // null, and initializePlayer uses the new instance. Mux data is attached before
                // initializePlayer.
                createPlayer();
                sendMuxData();
                initializePlayer();

                // A free preview starts the countdown, shows the banner and swaps in the Cast copy
                // button that only shows a notice; paid content enables the real Cast button.
                if (isFreePreview) {
                    setCountDownTimer(FreePreviewExpirationTime, FreePreviewRequestTime);
                    llFreeToPlay.setVisibility(View.VISIBLE);
                    media_route_button.setClickable(false);
                    media_route_button_copy.setClickable(true);
                    media_route_button_copy.setVisibility(View.VISIBLE);

                    media_route_button_copy.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Helper.createAlertDialogBuilder(digiPlayerView.getContext(), "", getString(R.string.chromecast_to_tv_is_available_for_subscribers_only))
                                    .setPositiveButton(getString(R.string.dismiss), new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    })
                                    .show();
                        }
                    });
                    sendBrazeCustomEventForFreePreview();
                } else {
                    media_route_button.setClickable(true);
                    media_route_button_copy.setClickable(false);
                    media_route_button_copy.setVisibility(View.GONE);
                    sendBrazeCustomEvent();
                }
            }

            @Override
            public void onCompleted(String url) {

            }

            @Override
            public void onFailure(Throwable error, String api) {

            }

            @Override
            public void serverError(Response error, String api, int errorCode) {
                // On 401, or once detached, a logged-out user gets a redirect to this channel
                // stored as JSON under RedirectToVideo, expiring 300000 ms (5 minutes) from now;
                // other codes go back.
                if (errorCode == 401 || getActivity() == null) {
                    if (!Helper.isUserLogin(getContext())) {
                        ScreenRedirect screenRedirect = new ScreenRedirect();
                        screenRedirect.setKeyword("channel");
                        screenRedirect.setId(mExtraPlayerData.getChanneld());
                        screenRedirect.setExpireDate(Calendar.getInstance().getTimeInMillis() + 300000);

                        Helper.putPrefString(getContext(), "RedirectToVideo", new Gson().toJson(screenRedirect));
                    }
                } else {
                    getActivity().onBackPressed();
                }
            }
        }, ContentTicket.class, API_CALL_PLAYREQUEST);
    }

    public void setLanguageSelectionListener(PlayerSettingsSelectionListener playerSettingsSelectionListener) {
        this.mPlayerSettingsSelectionListener = playerSettingsSelectionListener;
    }

    public void setPlayerFullScreenListener(PlayerFullScreenListener playerFullScreenListener) {
        this.mPlayerFullScreenListener = playerFullScreenListener;
    }

    /**
     * Builds a new player for the current ticket and replaces mCyneriaPlayer without releasing
     * the previous instance.
     */
    private void createPlayer() {
        Uri contentUri = Uri.parse(contentUrl + "?" + cdnTicket);
        mCyneriaPlayer = (CyneriaPlayer) CyneriaPlayer.createPlayerInstance()
                .attachActivity(getActivity())
                .setContentUri(contentUri)
                .setToken(drmToken)
                .setTicket(drmTicket)
                .setProxyUrl(drmRightsUrl)
                .setUserAgent(Utils.getUserAgent(digiPlayerView.getContext(), getString(R.string.userAgent)))
                .setConfigPathForAkamai("")
                .setUserId(userServiceId);

        mCyneriaPlayer.setPlayerView(digiPlayerView);
        mCyneriaPlayer.setPlayerEventListener(this);
    }

    private void setLanguage() {
    }

    /**
     * Needs createPlayer first; the behind-live-window path also calls it to restart the existing
     * instance.
     */
    private void initializePlayer() {
        mCyneriaPlayer.initializePlayerWithDefaults(defaultLangCode, null);
        controlPanel.setPlayer(mCyneriaPlayer);
    }

    /**
     * The guide needs the channel id and the DVR duration; a failed commit is swallowed, and the
     * container stays hidden unless the panel is full screen.
     */
    private void addTvGuide() {
        Bundle bundle = new Bundle();
        bundle.putString("ChannelId", mExtraPlayerData.getChanneld());
        mFragment_TvGuideOnPlayer = new Fragment_TvGuideOnPlayer();
        mFragment_TvGuideOnPlayer.setArguments(bundle);
        mFragment_TvGuideOnPlayer.setPanelStatusListener(this);
        mFragment_TvGuideOnPlayer.setProgramAdapterClickListener(this);
        mFragment_TvGuideOnPlayer.setDVRduration(controlPanel.getTotalDuration());

        try {
            getChildFragmentManager().beginTransaction()
                    .add(R.id.tvGuideContainerOnPlayer, mFragment_TvGuideOnPlayer)
                    .commit();
        } catch (Exception e) {
        }

        if (!controlPanel.isFullScreen()) {
            Helper.makeMeGone(tvGuideContainerOnPlayer);
        }

    }

    private void removeTvGuide() {
        if (mFragment_TvGuideOnPlayer != null) {
            // Allowing state loss lets the removal run even if state has already been saved; the
            // reference is cleared either way.
            getChildFragmentManager().beginTransaction().remove(mFragment_TvGuideOnPlayer).commitAllowingStateLoss();
        }

        mFragment_TvGuideOnPlayer = null;
    }

    /**
     * Logs video_playback_started, with no properties when muxData is null.
     */
    private void sendBrazeCustomEvent() {
        BrazeProperties brazeProperties = new BrazeProperties();
        if (muxData != null) {
            brazeProperties.addProperty("id", muxData.getValueByKey("VideoId"));
            brazeProperties.addProperty("title", muxData.getValueByKey("VideoTitle"));
            brazeProperties.addProperty("video_series", muxData.getValueByKey("VideoSeries"));
            brazeProperties.addProperty("free_flag", muxData.getValueByKey("IsFree"));
        }
        Braze.getInstance(getContext()).logCustomEvent("video_playback_started", brazeProperties);
    }

    /**
     * Logs the preview event, then sets each attribute array to empty before adding the current
     * title or series, so each ends holding only this entry.
     */
    private void sendBrazeCustomEventForFreePreview() {
        BrazeProperties brazeProperties = new BrazeProperties();

        if (muxData != null) {
            brazeProperties.addProperty("id", muxData.getValueByKey("VideoId"));
            brazeProperties.addProperty("title", muxData.getValueByKey("VideoTitle"));
            brazeProperties.addProperty("video_series", muxData.getValueByKey("VideoSeries"));
        }

        Braze.getInstance(requireContext()).logCustomEvent("free_preview_playback_started", brazeProperties);

        String[] videoTitles = {};
        String[] programTitles = {};

        Braze.getInstance(requireContext()).getCurrentUser().setCustomAttributeArray("free_previewed_episode_titles", videoTitles);
        Braze.getInstance(requireContext()).getCurrentUser().addToCustomAttributeArray("free_previewed_episode_titles", muxData.getValueByKey("VideoTitle"));

        Braze.getInstance(requireContext()).getCurrentUser().setCustomAttributeArray("free_previewed_program_titles", programTitles);
        Braze.getInstance(requireContext()).getCurrentUser().addToCustomAttributeArray("free_previewed_program_titles", muxData.getValueByKey("VideoSeries"));

    }

    /**
     * Users with no login id get viewer 0 and only the environment key; otherwise the experiment
     * name ranks free preview first, then match center, then free.
     */
    private CustomerPlayerData getMuxCustomerPlayerData() {
        CustomerPlayerData customerPlayerData = new CustomerPlayerData();
        customerPlayerData.setEnvironmentKey(Helper.getMuxEnvKey(getActivity()));
        if (Helper.getUserInfo(getContext()) == null || Helper.IsNullOrWhiteSpace(Helper.getUserInfo(getContext()).getLoginId())) {
            customerPlayerData.setViewerUserId("0");
            return customerPlayerData;
        }

        customerPlayerData.setViewerUserId(Helper.getUserInfo(getContext()).getLoginId());

        customerPlayerData.setSubPropertyId(Helper.getCurrentCountryCode());
        customerPlayerData.setPlayerName("Android_beIN_Exo");
        customerPlayerData.setPlayerVersion(Utils.getAppVersionName(getContext()));
        customerPlayerData.setPlayerInitTime(new Date().getTime());
        if (isFreePreview) {
            customerPlayerData.setExperimentName("free_preview");
        } else if (isMatchCenter) {
            customerPlayerData.setExperimentName(isFree() ? "match_center_free_playback" : "match_center");
        } else if (isFree()) {
            customerPlayerData.setExperimentName("free_playback");
        }
        Log.d("MUX_DATA", new Gson().toJson(customerPlayerData));
        return customerPlayerData;
    }

    /**
     * True only when muxData exists and its IsFree value equals true, ignoring case.
     */
    private boolean isFree() {
        return muxData != null && muxData.getValueByKey("IsFree").equalsIgnoreCase("true");
    }

    /**
     * Fills video data from muxData and the player's current audio; here tha and ind match by
     * substring, so thai becomes TH.
     */
    private CustomerVideoData getMuxVideoData() {
        CustomerVideoData customerVideoData = new CustomerVideoData();

        if (muxData != null) {
            customerVideoData.setVideoId(muxData.getValueByKey("VideoId"));
            customerVideoData.setVideoTitle(muxData.getValueByKey("VideoTitle"));
            customerVideoData.setVideoSeries(muxData.getValueByKey("VideoSeries"));
            customerVideoData.setVideoVariantName(muxData.getValueByKey("VideoVariantName"));
            customerVideoData.setVideoDuration(Helper.IsNullOrWhiteSpace(muxData.getValueByKey("VideoDuration")) ? 0L : Long.parseLong(muxData.getValueByKey("VideoDuration")));
            customerVideoData.setVideoStreamType(muxData.getValueByKey("VideoStreamType"));
            customerVideoData.setVideoContentType(muxData.getValueByKey("VideoContentType"));
        }

        customerVideoData.setVideoVariantId(Helper.getCurrentCountryCode());
        customerVideoData.setVideoSourceUrl(contentUrl);

        Format currentAudio = mCyneriaPlayer != null ? mCyneriaPlayer.getCurrentAudio() : null;
        String lang = "";
        if (currentAudio != null)
            lang = currentAudio.language;
        if (Helper.IsNullOrWhiteSpace(lang) || lang.equalsIgnoreCase("eng")) {
            lang = "EN";
        } else if (lang.equalsIgnoreCase("ina") || (lang.equalsIgnoreCase("ia"))) {
            lang = "INT";
        } else if (lang.toLowerCase().contains("tha")) {
            lang = "TH";
        } else if (lang.toLowerCase().contains("ind")) {
            lang = "ID";
        }
        customerVideoData.setVideoLanguageCode(lang.toUpperCase());

        if (getContext() != null && Helper.getUserInfo(getContext()) != null)
            customerVideoData.setVideoProducer(Helper.getCurrentCountryCode() + "_" + Helper.GetLoginType(Helper.getUserInfo(getContext()).getLoginType()));
        Log.d("MUX_DATA", new Gson().toJson(customerVideoData));
        Log.d("MUX_DATA", "------------------------------------------------------------------------------");
        if (muxData != null) {
            Log.d("MUX_NEW_DATA", new Gson().toJson(muxData));
            Log.d("MUX_NEW_DATA", "------------------------------------------------------------------------------");
        }

        return customerVideoData;
    }

    /**
     * Does nothing while no player exists.
     */
    private void sendMuxData() {
        if (mCyneriaPlayer != null) {
            mCyneriaPlayer.setCustomerPlayerData(getMuxCustomerPlayerData());
            mCyneriaPlayer.setCustomerVideoData(getMuxVideoData());
        }
    }

    /**
     * Abandons focus held by mOnAudioFocusChangeListener; a null context is skipped.
     */
    private void releaseAudioFocusForMyApp(Context context) {
        if (context != null) {
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            audioManager.abandonAudioFocus(mOnAudioFocusChangeListener);
        }
    }

    /**
     * Asks for long-term focus on the music stream; false on a null context or a refusal.
     */
    private boolean requestAudioFocusForMyApp(Context context) {
        if (context == null) {
            return false;
        }
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int result = audioManager.requestAudioFocus(mOnAudioFocusChangeListener,
                AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        return (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED);
    }

    private final AudioManager.OnAudioFocusChangeListener mOnAudioFocusChangeListener
            = new AudioManager.OnAudioFocusChangeListener() {


        @Override
        public void onAudioFocusChange(int focusChange) {
            // Only a permanent loss toggles play and pause; transient losses are ignored.
            if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                controlPanel.performPlayPauseClick();
            }
        }
    };

    /**
     * Resolves the programme at the DVR date from the guide; without a guide or a match the
     * current metadata is shown unchanged.
     */
    private void setTitleFromDvr() {
        if (mFragment_TvGuideOnPlayer != null) {
            ExtraPlayerData currentProgramme = mFragment_TvGuideOnPlayer.getProgrammeNameFromDvr(controlPanel.getDVRDate());
            if (currentProgramme != null) {
                contentName = currentProgramme.getContentName();
                contentDesc = currentProgramme.getContentDesc();
                contentGenre = currentProgramme.getContentGenre();
                houseNo = currentProgramme.getHouseNo();

                contentDuration = currentProgramme.getContentDuration();

                isLive = currentProgramme.isLive();
                // Milliseconds until the resolved programme ends, measured from now.
                programRemainingTime = currentProgramme.getContentEndTime().getTime() - new Date().getTime();
                // Mux data is requested again only when a previous programme exists and its house
                // number differs, so the first resolution never triggers it.
                if (currentProgramExtraPlayerData != null && currentProgramExtraPlayerData.getHouseNo() != currentProgramme.getHouseNo()) {
                    Log.d("MUX_DATA", "ProgramChanged");
                    getMuxData(currentProgramme.getHouseNo());
                }
                currentProgramExtraPlayerData = currentProgramme;
            }
        }
        txtContentTitle.setText(contentName);
        txtContentDesc.setText(contentDesc);
        txtContentTitleToolbar.setText(contentName);
        txtContentDescToolbar.setText(contentDesc);
    }

    /**
     * Posts the EPG id; a non-null result replaces muxData and pushes new video data to the
     * running player, and errors are ignored.
     */
    private void getMuxData(String epgId) {
        Log.d("MUX_NEW_DATA", "EpgId: " + epgId);
        JsonObject jsonObject = new JsonObject();
        try {
            jsonObject.addProperty("EpgId", epgId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        ApiCall.createApiCall(digiPlayerView.getContext()).doPostRequest("content/muxdata", jsonObject, new IResponseListener() {
            @Override
            public void onSuccess(BaseResponseData baseResponseData, String url) {
                muxData = (MuxData) baseResponseData.getData();

                if (muxData != null) {
                    Log.d("MUX_NEW_DATA", new Gson().toJson(muxData));
                    Log.d("MUX_NEW_DATA", "------------------------------------------------------------------------------");
                    mCyneriaPlayer.changeCustomerVideoData(getMuxVideoData());
                }

            }

            @Override
            public void onCompleted(String url) {

            }

            @Override
            public void onFailure(Throwable error, String api) {

            }

            @Override
            public void serverError(Response error, String api, int errorCode) {

            }
        }, MuxData.class, API_CALL_MUXDATA);
    }

    /**
     * Landscape is full screen: overlays are shown with the auto-hide queued; portrait leaves full
     * screen, closes open lists and hides overlays; both report size to Mux and the host.
     */
    private void doLayout() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

            //full screen
            txtGoSubscribeDesc.setTextSize(26);
            btnGoSubscribe.setTextSize(15);
            btnLater.setTextSize(15);
            Helper.makeMeVisible(tvGuideContainerOnPlayer);
            Helper.makeMeVisible(controlPanel);
            Helper.makeMeVisible(playerActionBar);
            Helper.makeMeVisible(backButton);
            Helper.makeMeVisible(channelsContainerOnPlayer);
            Helper.makeMeVisible(descContainerToolbar);
            Helper.makeMeGone(descContainer);
            mContollerVisibilityHandler.removeCallbacks(mControlPanelVisibility);
            mContollerVisibilityHandler.postDelayed(mControlPanelVisibility, USER_ID_SHOW_CHANGING_PERIOD);
            controlPanel.doFullScreen(true);
            if (mCyneriaPlayer != null) {
                mCyneriaPlayer.setMuxDataScreenSize();
            }
            if (mPlayerFullScreenListener != null) {
                mPlayerFullScreenListener.onFullScreen(controlPanel.isFullScreen());
            }
        } else {
            txtGoSubscribeDesc.setTextSize(15);
            btnGoSubscribe.setTextSize(12);
            btnLater.setTextSize(12);

            controlPanel.doFullScreen(false);
            if ((mFragment_TvGuideOnPlayer != null) && (mFragment_TvGuideOnPlayer.isListOpen())) {
                mFragment_TvGuideOnPlayer.hideTvGuide();
            }

            if ((mFragment_channelsOnPlayer != null) && (mFragment_channelsOnPlayer.isListOpen())) {
                mFragment_channelsOnPlayer.hideList();
            }
            Helper.makeMeGone(controlPanel);
            Helper.makeMeGone(playerActionBar);
            Helper.makeMeGone(backButton);
            Helper.makeMeGone(descContainer);
            Helper.makeMeGone(descContainerToolbar);

            if (mCyneriaPlayer != null) {
                mCyneriaPlayer.setMuxDataScreenSize();
            }
            if (mPlayerFullScreenListener != null) {
                mPlayerFullScreenListener.onFullScreen(controlPanel.isFullScreen());
            }
        }
    }

    /**
     * Tablets toggle full screen in place without rotating, swapping the inline and toolbar
     * descriptions.
     */
    public void doLayoutForTablet() {
        if (!controlPanel.isFullScreen()) {
            controlPanel.doFullScreen(true);
            Helper.makeMeVisible(backButton);
            Helper.makeMeVisible(descContainerToolbar);
            Helper.makeMeGone(descContainer);
        } else {
            controlPanel.doFullScreen(false);
            Helper.makeMeGone(backButton);
            Helper.makeMeVisible(descContainer);
            Helper.makeMeGone(descContainerToolbar);
        }
        mPlayerFullScreenListener.onFullScreen(controlPanel.isFullScreen());

    }

    /**
     * Phones force the opposite orientation; if auto-rotate is on, the sensor takes over again
     * after 5000 ms.
     */
    private void manageScreen() {
        if (Helper.isTablet(getContext())) {
            doLayoutForTablet();
        } else {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT);
            } else {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE);
            }
            if (Settings.System.getInt(getActivity().getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (getActivity() != null)
                            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
                    }
                }, 5000);
            }
        }
    }

    /**
     * Added under the tag Fragment_ChannelsOnPlayer and hidden unless the panel is full screen.
     */
    private void addChannelList() {
        mFragment_channelsOnPlayer = new Fragment_ChannelsOnPlayer();
        mFragment_channelsOnPlayer.setPanelStatusListener(this);
        mFragment_channelsOnPlayer.setOnChannelClickListener(this);
        getChildFragmentManager().beginTransaction()
                .add(R.id.channelsContainer, mFragment_channelsOnPlayer, "Fragment_ChannelsOnPlayer")
                .commit();

        if (!controlPanel.isFullScreen()) {
            Helper.makeMeGone(channelsContainerOnPlayer);
        }
    }

    /**
     * Lists video tracks in reverse order behind an Auto entry; Auto is the default when the
     * selection class name contains adaptive, otherwise the track whose id matches the current
     * video.
     */
    private List<StreamProperty> getVideoOptions() {
        List<StreamProperty> videoList = new ArrayList<>();

        Format currentFormat = mCyneriaPlayer.getCurrentVideo();

        TrackSelectionArray trackGroups = mCyneriaPlayer.getPlayer().getCurrentTrackSelections();
        boolean isVideoAuto = trackGroups.get(0).getClass().getName().toLowerCase().contains("adaptive");
        List<DigiTrack> videos = mCyneriaPlayer.getAvailableStreamsBySourceType(2);

        Collections.reverse(videos);

        if (videos.size() > 0) {
            StreamProperty streamPropertyAuto = new StreamProperty();
            streamPropertyAuto.setAuto(true);
            streamPropertyAuto.setSettingType(Enums.SettingType.Video);
            streamPropertyAuto.setDefault(isVideoAuto);
            videoList.add(streamPropertyAuto);

            for (int i = 0; i < videos.size(); i++) {
                DigiTrack digiTrack = videos.get(i);
                StreamProperty streamProperty = new StreamProperty();
                streamProperty.setBitrate(digiTrack.getFormat().bitrate);
                streamProperty.setLanguage(digiTrack.getFormat().language);
                streamProperty.setSettingType(Enums.SettingType.Video);
                streamProperty.setWidth(digiTrack.getFormat().width);
                streamProperty.setHeight(digiTrack.getFormat().height);
                streamProperty.setStreamId(digiTrack.getFormat().id);
                if (!isVideoAuto) {
                    boolean isDefault = currentFormat.id.equals(digiTrack.getFormat().id);
                    streamProperty.setDefault(isDefault);
                }
                videoList.add(streamProperty);
            }
        }
        return videoList;
    }

    /**
     * Lists audio tracks in library order, marking as default the one whose id matches the current
     * audio.
     */
    private List<StreamProperty> getAudioOptions() {
        List<StreamProperty> audioList = new ArrayList<>();
        Format currentFormat = mCyneriaPlayer.getCurrentAudio();
        if (mCyneriaPlayer.getAvailableStreamsBySourceType(1).size() > 0) {
            for (int i = 0; i < mCyneriaPlayer.getAvailableStreamsBySourceType(1).size(); i++) {
                DigiTrack digiTrack = mCyneriaPlayer.getAvailableStreamsBySourceType(1).get(i);
                StreamProperty streamProperty = new StreamProperty();
                streamProperty.setBitrate(digiTrack.getFormat().bitrate);
                streamProperty.setLanguage(digiTrack.getFormat().language);
                streamProperty.setSettingType(Enums.SettingType.Audio);
                streamProperty.setStreamId(digiTrack.getFormat().id);
                boolean isDefault = currentFormat.id.equals(digiTrack.getFormat().id);
                streamProperty.setDefault(isDefault);
                audioList.add(streamProperty);

            }
        }
        return audioList;
    }

    /**
     * Replaces ### in the sharing text with contentDesc and opens the system chooser.
     */
    private void share() {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_TITLE, "beIN SPORTS CONNECT");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.sharing_text).replace("###", contentDesc));
        sharingIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.sharing_text).replace("###", contentDesc));
        startActivity(Intent.createChooser(sharingIntent, getString(R.string.sharing_header)));

    }

    /**
     * Posted by startOverlay every 5 seconds to move the label.
     */
    private final Runnable startOverLayRunnable = new Runnable() {
        @Override
        public void run() {
            startOverlay();
        }
    };

    /**
     * With 30000 ms, the label is placed six times (counts 0 to 5); the seventh call sees 6 × 5000
     * = 30000, hides it and resets the count.
     */
    private void startOverlay() {
        if (userIdShowCounter * USER_ID_SHOW_CHANGING_PERIOD >= totalUserIdShowDuration) {
            mOverlayHandler.removeCallbacks(startOverLayRunnable);
            txtUserId.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Helper.makeMeGone(txtUserId);
                }
            }, 10);
            userIdShowCounter = 0;
            return;
        }
        userIdShowCounter += 1;
        // The text comes from the FingerPrintId preference; when that is blank the label is still
        // moved but not made visible.
        if (!Helper.IsNullOrWhiteSpace(Helper.getPrefString(txtUserId.getContext(), "FingerPrintId"))) {
            txtUserId.setText(Helper.getPrefString(txtUserId.getContext(), "FingerPrintId"));
            Helper.makeMeVisible(txtUserId);
        }
        String position = calculatePosition();
        int newX = Integer.parseInt(position.split(";")[0]);
        int newY = Integer.parseInt(position.split(";")[1]);
        Log.d("POSXY", position);

        txtUserId.setX(newX);
        txtUserId.setY(newY);


        mOverlayHandler.removeCallbacks(startOverLayRunnable);
        mOverlayDeneme.removeCallbacks(startOverLayRunnable);

        mOverlayHandler.postDelayed(startOverLayRunnable, USER_ID_SHOW_CHANGING_PERIOD);

    }

    /**
     * Returns "y;x": y is within width minus label width and x within height minus label height; a
     * 1080×608 view with a 200×40 label gives [0,880) and [0,568).
     */
    private String calculatePosition() {
        int height = digiPlayerView.getHeight();
        int width = digiPlayerView.getWidth();
        Random random_method = new Random();

        // Generate two random coordinates
        int x = random_method.nextInt(height - txtUserId.getHeight());
        int y = random_method.nextInt(width - txtUserId.getWidth());
        return y + ";" + x;
    }

    /**
     * Sends on the receiver namespace only while the message channel exists; the result and
     * exceptions are ignored.
     */
    private void sendMessage(String message) {
        if (mDTCastExtendSessionMesage != null) {
            try {
                mCastSession.sendMessage(mDTCastExtendSessionMesage.getNamespace(), message)
                        .setResultCallback(
                                new ResultCallback<Status>() {
                                    @Override
                                    public void onResult(Status result) {
                                    }
                                });
            } catch (Exception e) {
            }

        }
    }

    /**
     * The countdown is expiration minus request time: 10:00:00.000Z to 10:15:00.000Z gives 900000
     * ms; a parse failure starts no timer.
     */
    private void setCountDownTimer(String endDate, String startDate) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSX");
        long timeDifference = 0L;

        try {
            Date date1 = sdf.parse(startDate);
            Date date2 = sdf.parse(endDate);
            timeDifference = date2.getTime() - date1.getTime();

            Log.d("TimerCount", String.valueOf(timeDifference));

            startTimer(timeDifference);

        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Once the preview ends, the controls are removed and touches no longer toggle the overlay.
     */
    private void hidePlayerControllerViewAndListeners() {
        controlPanel.removeAllViews();
        playerActionBar.setVisibility(View.GONE);
        digiPlayerView.setOnTouchListener(null);
    }

    /**
     * The banner is hidden only when a timer exists.
     */
    private void cancelCountDownTimer() {
        if (countDownTimer != null) {
            llFreeToPlay.setVisibility(View.GONE);
            countDownTimer.cancel();
        }
    }

    // Start the countdown.
    public void startTimer(Long timeDifference) {
        // Ticks each second with HH:MM:SS; 3,725,000 ms shows 01:02:05.
        countDownTimer = new CountDownTimer(timeDifference, 1000) {
            public void onTick(long millisUntilFinished) {
                String hms = String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));

                txtFreeToPlay.setText(hms);
            }

            // At zero, playback pauses, controls go away, and the subscribe overlay offers login
            // with the subscription redirect or a return home that clears the task.
            public void onFinish() {
                llGoSubscribe.setVisibility(View.VISIBLE);
                llFreeToPlay.setVisibility(View.GONE);

                if (digiPlayerView != null) {
                    digiPlayerView.getPlayer().pause();
                }
                Helper.makeMeGone(pbPlayer);
                hidePlayerControllerViewAndListeners();
                btnGoSubscribe.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        llGoSubscribe.setVisibility(View.GONE);
                        Intent intent = new Intent(requireContext(), LoginActivity.class);
                        intent.putExtra("com.zalvara.connect.apac.redirect_to_subscription", true);
                        intent.putExtra("ComingFromUrl", true);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                });

                btnLater.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        llGoSubscribe.setVisibility(View.GONE);
                        Intent i = new Intent(requireContext(), HomeScreenActivity.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        requireContext().startActivity(i);
                    }
                });
            }
        }.start();
    }

}
