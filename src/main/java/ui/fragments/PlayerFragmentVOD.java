/*
 * Plays one on-demand video inside a fragment and can hand it over to a Cast receiver. The path
 * runs from onResume to getContentTicketAndUrl, which posts a play request. Its success handler
 * copies the returned stream URL and DRM tickets into fields and then calls createPlayer,
 * sendMuxData and initializePlayer, in that order. Player callbacks then drive mPlaybackState and
 * mLocation, which the lifecycle methods and the Cast session listener read to decide whether to
 * fetch again, resume locally or load remote media. A free-preview countdown, a multiplay poll
 * every 60 seconds and a Wi-Fi-only network watcher can each stop playback.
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
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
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

import interfaces.PanelStatusListener;
import interfaces.PlayerFullScreenListener;
import interfaces.PlayerSettingsSelectionListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import network.ApiCall;
import network.IResponseListener;
import network.RetrofitClient;
import network.WebviewCookieHandler;

import objects.BaseResponseData;
import objects.ContentTicket;
import objects.ExtraPlayerData;
import objects.MuxData;
import objects.PlayerSettingsObject;
import objects.ResponseStatus;
import objects.ScreenRedirect;
import objects.StreamProperty;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import ui.Application;
import ui.ChannelsActivity;
import ui.ExpandedControlsActivity;
import ui.FullScreenActivity;
import ui.HomeScreenActivity;
import ui.LoginActivity;
import ui.SettingsActivity;
import ui.customview.PlayerControlPanelVOD;

/**
 * Listens to player events (EventListener), control panel clicks (ViewListener), raw touches on
 * the player view and settings panel open/close. It is also an EventBus subscriber for track
 * changes and event seeks, registered for the span from onCreate to onDestroyView.
 */
public class PlayerFragmentVOD extends Fragment implements DigiPlayerListeners.EventListener, ViewListener, View.OnTouchListener, PanelStatusListener {

    /**
     * Request tags passed to ApiCall so that onPause can cancel an in-flight play request or
     * multiplay check by name.
     */
    private static final String API_CALL_PLAYREQUEST = "PlayRequest";
    private static final String API_CALL_MULTIPLAYREQUEST = "MultiPlay";

    /**
     * Stream location and DRM credentials filled from the play response; createPlayer and
     * buildMediaInfo both build the stream URI as contentUrl + "?" + cdnTicket.
     */
    private String contentUrl;
    private String drmToken;
    private String drmTicket;
    private String cdnTicket;
    private String drmRightsUrl;
    /**
     * Created anew on each successful play request and released in onPause, onStop, onDestroy,
     * onDetach and when casting starts. Callers check both it and getPlayer() because a released
     * wrapper can stay non-null.
     */
    private CyneriaPlayer mCyneriaPlayer;
    @BindView(R.id.player_view)
    PlayerView digiPlayerView;
    @BindView(R.id.playerActionBar)
    ConstraintLayout playerActionBar;
    @BindView(R.id.imgSettingsButton)
    ImageView imgSettingsButton;
    @BindView(R.id.imgShareButton)
    ImageView imgShareButton;
    @BindView(R.id.txtContentTitle)
    TextView txtContentTitle;
    @BindView(R.id.txtContentDesc)
    TextView txtContentDesc;
    @BindView(R.id.txtContentTitleToolbar)
    TextView txtContentTitleToolbar;
    /**
     * Main-thread handler for the 5-second auto-hide of the overlay (mControlPanelVisibility);
     * every poster removes earlier callbacks before posting so only one hide is pending.
     */
    private final Handler mContollerVisibilityHandler = new Handler();
    @BindView(R.id.controlPanel)
    public PlayerControlPanelVOD controlPanel;
    @BindView(R.id.playerContainer)
    RelativeLayout playerContainer;
    @BindView(R.id.pb)
    View pbPlayer;
    @BindView(R.id.startOverMask)
    View startOverMask;
    @BindView(R.id.txtContentDescToolbar)
    TextView txtContentDescToolbar;
    @BindView(R.id.backButton)
    ImageView backButton;
    @BindView(R.id.media_route_button)
    MediaRouteButton mMediaRouteButton;
    @BindView(R.id.media_route_button_copy)
    ImageView media_route_button_copy;
    @BindView(R.id.chromeCastIndicatorContainer)
    RelativeLayout chromeCastIndicatorContainer;
    @BindView(R.id.descContainer)
    ConstraintLayout descContainer;
    @BindView(R.id.descContainerToolbar)
    ConstraintLayout descContainerToolbar;
    @BindView(R.id.txtDvrTime)
    TextView txtDvrTime;
    @BindView(R.id.llFreeToPlay)
    LinearLayout llFreeToPlay;
    @BindView(R.id.txtFreeToPlay)
    TextView txtFreeToPlay;
    @BindView(R.id.llGoSubscribe)
    ConstraintLayout llGoSubscribe;
    @BindView(R.id.btnGoSubscribe)
    TextView btnGoSubscribe;
    @BindView(R.id.btnLater)
    TextView btnLater;

    /**
     * Free-preview countdown, created by startTimer and cancelled by cancelCountDownTimer on
     * pause, stop and destroy.
     */
    private CountDownTimer countDownTimer;
    private ExtraPlayerData currentProgramExtraPlayerData;
    /**
     * Deserialised from the fragment arguments in onCreate and read again on every play response,
     * so it is the source of truth for titles, ids and category data.
     */
    private ExtraPlayerData mExtraPlayerData;
    /**
     * IDLE means onResume must fetch a fresh ticket; PLAYING and PAUSED are set by
     * onPlayerStateChanged, and onApplicationConnected only moves playback to Cast from these two
     * states.
     */
    private Enums.PlaybackState mPlaybackState;
    /**
     * LOCAL or REMOTE; onResume skips the local fetch when REMOTE, and onApplicationDisconnected
     * returns early when already LOCAL.
     */
    private Enums.PlaybackLocation mLocation;
    private final long programRemainingTime = 0;
    private final float ratio = 0.56f;
    private Fragment_TvGuideOnPlayer mFragment_TvGuideOnPlayer;
    private Fragment_ChannelsOnPlayer mFragment_channelsOnPlayer;
    private CastSession mCastSession;
    private SessionManagerListener<CastSession> mSessionManagerListener;
    private CastContext mCastContext;
    private DTCastExtendSessionMesage mDTCastExtendSessionMesage;
    private PlayerFullScreenListener mPlayerFullScreenListener;
    private final int mCheckTitleDuration = 300000;// 5 min

    private String houseNo;
    private String channelName;
    private Long contentDuration;
    private final boolean isDefaultLanguage = true;
    /**
     * Audio language passed to initializePlayerWithDefaults; onCreate takes it from
     * prefLanguageCode unless prefAudioLanguageSummary holds a non-blank value.
     */
    private String defaultLangCode;
    private String userServiceId;
    /**
     * True between onResume and onPause; async callbacks check it so that a response arriving
     * after the user left does not build a player or show a dialog.
     */
    private boolean isUserVisible;

    /*
    Multiplay
    * */
    private String multiplaySessionKey;
    /**
     * Delay in milliseconds between multiplay checks, 60,000 ms = one minute; used for the first
     * check after playback starts and for each reschedule.
     */
    private final int mCheckMultiPlayDuration = 60000;// 1 min
    /**
     * Last receiver position in milliseconds reported by the Cast progress listener;
     * initializePlayer seeks to it first when it is above zero, so local playback resumes where
     * the TV left off.
     */
    private long mCastPlayerProgress = 0;
    private MuxData muxData;
    private boolean isFree;
    private boolean isFreePreview;
    private String FreePreviewExpirationTime;
    private String FreePreviewRequestTime;
    /**
     * Sent three seconds after buildMediaInfo; it gathers the WebView cookies that apply to the
     * checkmultiplay URL and sends them to the receiver as {"Cookies":[...]} through sendMessage.
     */
    Runnable CastCheckMultiplayRunnable = new Runnable() {
        @Override
        public void run() {
            CookieJar cookieJar = new WebviewCookieHandler();
            HttpUrl url = HttpUrl.parse(RetrofitClient.BASEURL + "/play/checkmultiplay");
            List<Cookie> cookieList = cookieJar.loadForRequest(url);
            String cookies = new Gson().toJson(cookieList);
            String json = "{\"Cookies\":" + cookies + "}";
            sendMessage(json);
        }
    };
    /**
     * Drives the periodic checkMultiPlayRunnable; onPause and Cast connection remove its
     * callbacks, which stops the loop.
     */
    private final Handler handlerCheckMultiPlay = new Handler();
    private boolean isLive;
    private String contentDesc, contentName, contentGenre, contentCategoryName, contentCategoryId;
    private String contentPosterUrl;
    private Boolean isMatchCenter;
    private boolean isStartOver;
    private String vodId, channelID, codecType, cmsContentId;
    private boolean isAudioSourceChanged = false;
    /**
     * Reset to true before every play request; the first READY-and-playing callback after that
     * does the one-time setup and clears it.
     */
    private boolean isFirstPlay = true;
    /**
     * Position in milliseconds saved just before onPause releases the player; initializePlayer
     * seeks back to it when no Cast session is connected.
     */
    private long mCurrentPosition = 0L;
    /**
     * On permanent loss of audio focus it clicks the panel's play/pause button rather than calling
     * the player directly, so panel state and player stay in step.
     */
    private final AudioManager.OnAudioFocusChangeListener mOnAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int i) {
            if (i == AudioManager.AUDIOFOCUS_LOSS) {
                controlPanel.performPlayPauseClick();
            }
        }
    };

    /**
     * When the user is dragging the seek bar it re-posts itself for another 5 seconds instead of
     * hiding. Otherwise it hides the panel, action bar and portrait description; the toolbar
     * description is left as is.
     */
    private final Runnable mControlPanelVisibility = new Runnable() {
        @Override
        public void run() {
            if (controlPanel.isUserDragging()) {
                mContollerVisibilityHandler.removeCallbacks(this);
                mContollerVisibilityHandler.postDelayed(this, 5000);
            } else {
                Helper.makeMeGoneWithAnimation(controlPanel);
                Helper.makeMeGoneWithAnimation(playerActionBar);
                Helper.makeMeGoneWithAnimation(descContainer);

            }
        }
    };
    private String mChannelID;
    private String mVodId;
    private static final String ARG_EXTRA_DATA = "DT-EXTRA_DATA";
    private static final String ARG_VOD_ID = "DT-VOD_ID";

    /**
     * Debounce flag for networkStateReceiver; set on the first broadcast and cleared 3 seconds
     * later, so a burst of connectivity broadcasts opens at most one dialog.
     */
    private boolean networkChangingDetected;

    /**
     * Registered each time playback becomes READY and playing, and unregistered in onDestroyView.
     * It acts only when the device is off Wi-Fi and the prefVideoPlayback preference is true.
     */
    private final BroadcastReceiver networkStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (networkChangingDetected) {
                return;
            }

            networkChangingDetected = true;
            ConnectivityManager cm =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            cm.getActiveNetworkInfo();
            // Both conditions must hold: not on Wi-Fi and the preference set. On Wi-Fi, or with
            // the preference off, the broadcast only arms the 3-second debounce.
            if (!Helper.isWifiConnected(digiPlayerView.getContext()) && SPreferencesHelper.getBoolean(digiPlayerView.getContext(), "prefVideoPlayback")) {
                if (mCyneriaPlayer != null) {
                    controlPanel.btnPlayPauseClick();
                    mCyneriaPlayer.pause();
                }
                // Dispatches a synthetic touch event to the player view before the dialog appears,
                // so the overlay touch handling runs while playback is paused.
                digiPlayerView.dispatchTouchEvent(MotionEvent.obtain(0L, 0L, 1, 100f, 100f, 0.5F, 5, 0, 1F, 1F, 0, 0));
                Helper.createAlertDialogBuilder(digiPlayerView.getContext(),
                        "Network Status Changed", "Your device is not connected to the Wi-fi. Turn off " +
                                "Wi-Fi Only from the settings to continue watching.")
                        .setPositiveButton("Video Settings", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent1 = new Intent(getActivity(), SettingsActivity.class);
                                intent1.putExtra("gotoVideoPreference", true);
                                startActivity(intent1);
                            }
                        }).show();
            }
            // Clears the debounce after 3,000 ms whatever branch ran above, so later network
            // changes are handled again.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    networkChangingDetected = false;
                }
            }, 3000);

        }
    };

    /**
     * Serialises ExtraPlayerData to JSON inside the arguments bundle so it is restored with the
     * fragment; onCreate reverses this with Gson into mExtraPlayerData.
     */
    public static PlayerFragmentVOD newInstance(ExtraPlayerData extraPlayerData, String vodId) {
        PlayerFragmentVOD f = new PlayerFragmentVOD();
        Bundle bundle = new Bundle();
        Gson gson = new Gson();
        bundle.putString(ARG_EXTRA_DATA, gson.toJson(extraPlayerData));
        bundle.putString(ARG_VOD_ID, vodId);
        f.setArguments(bundle);
        return f;
    }

    /**
     * Restores the arguments, reads the user service id and language preferences, and registers
     * for EventBus. It assumes the arguments carry ExtraPlayerData, since contentName and
     * contentDesc are read from it right after.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mExtraPlayerData = new Gson().fromJson(getArguments().getString(ARG_EXTRA_DATA), ExtraPlayerData.class);
            vodId = getArguments().getString(ARG_VOD_ID);
        }
        userServiceId = Helper.getPrefString(Application.getInstance().getApplicationContext(), "UserServiceId");

        Log.d("PlayerFragmentVOD", "onCreate");

        // Example: prefLanguageCode "en" and prefAudioLanguageSummary "th" give defaultLangCode
        // "th"; with the summary blank it stays "en".
        defaultLangCode = Helper.getPrefString(Application.getInstance().getApplicationContext(), "prefLanguageCode");
        if (!Helper.IsNullOrWhiteSpace(Helper.getPrefString(Application.getInstance().getApplicationContext(), "prefAudioLanguageSummary"))) {
            defaultLangCode = Helper.getPrefString(Application.getInstance().getApplicationContext(), "prefAudioLanguageSummary");
        }

        EventBus.getDefault().register(this);
        contentName = mExtraPlayerData.getContentName();
        contentDesc = mExtraPlayerData.getContentDesc();

        mPlaybackState = Enums.PlaybackState.IDLE;
    }

    /**
     * Undoes the registrations made for this view: EventBus, the Cast session listener added in
     * onCreateView, and the network receiver.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if (mCastContext != null && mCastContext.getSessionManager() != null) {
            mCastContext.getSessionManager()
                    .removeSessionManagerListener(mSessionManagerListener, CastSession.class);
        }
        // unregisterReceiver throws IllegalArgumentException when the receiver was never
        // registered, which happens if playback never reached READY with playWhenReady, so the
        // exception is swallowed.
        try {
            digiPlayerView.getContext().unregisterReceiver(networkStateReceiver);
        } catch (Exception ignored) {
        }


    }

    /**
     * Binds views, wires the overlay, settings, share and back buttons, and sets up Cast. It does
     * not start playback; onResume does that once the fragment is visible.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_player_vod, container, false);
        ButterKnife.bind(this, view);
        Log.d("PlayerFragmentVOD", "onCreateView");
        // Both cast buttons start non-clickable; the play response later enables the real one or
        // swaps in the copy that explains free-preview limits.
        mMediaRouteButton.setClickable(false);
        media_route_button_copy.setClickable(false);

        // The built-in ExoPlayer controller is off; controlPanel and onTouch provide all controls
        // and overlay toggling.
        digiPlayerView.setUseController(false);
        digiPlayerView.setOnTouchListener(this);
        imgSettingsButton.setEnabled(true);
        imgShareButton.setEnabled(true);

        // Builds two settings entries, video quality and audio language, from the live track lists
        // and passes them to mPlayerSettingsSelectionListener. The choice returns through EventBus
        // to changeSource. Nothing happens until a player exists.
        imgSettingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCyneriaPlayer != null && mCyneriaPlayer.getPlayer() != null) {

                    List<PlayerSettingsObject> playerSettingsObjectsList = new ArrayList<>();

                    PlayerSettingsObject videoSettingsObject = new PlayerSettingsObject();
                    videoSettingsObject.setImageResourceId(R.drawable.ic_settings_video_quality_icon);
                    videoSettingsObject.setItemText(digiPlayerView.getResources().getString(R.string.video_quality));
                    videoSettingsObject.setItemValue("");
                    videoSettingsObject.setStreamPropertyList(getVideoOptions());
                    videoSettingsObject.setSettingType(Enums.SettingType.Settings);

                    playerSettingsObjectsList.add(videoSettingsObject);

                    PlayerSettingsObject audioSettingsObject = new PlayerSettingsObject();
                    audioSettingsObject.setImageResourceId(R.drawable.ic_settings_audio_icon);
                    audioSettingsObject.setItemText(digiPlayerView.getResources().getString(R.string.audio_language));
                    audioSettingsObject.setItemValue("");
                    audioSettingsObject.setStreamPropertyList(getAudioOptions());
                    audioSettingsObject.setSettingType(Enums.SettingType.Settings);

                    playerSettingsObjectsList.add(audioSettingsObject);

                    if (mPlayerSettingsSelectionListener != null)
                        mPlayerSettingsSelectionListener.onSettingsClicked(playerSettingsObjectsList);
                }
            }
        });

        // The panel gets the player view, this fragment as click listener and the DVR time label
        // before a player exists; setPlayer is only called later in initializePlayer.
        controlPanel.setDigiPlayerView(digiPlayerView);
        controlPanel.setViewListener(this);
        controlPanel.setTxtDvrTime(txtDvrTime);
        controlPanel.controllerVisibility(false);

        //Eğer bu fragment FullScreenActivity'den geldiyse
        if (getActivity() instanceof FullScreenActivity) {
            controlPanel.deactivateFullScreenButton();
            controlPanel.setFullScreenControllers();
        }

        txtContentTitleToolbar.setText(contentName);
        txtContentDescToolbar.setText(contentDesc);

        // On ChannelsActivity in full screen it first leaves full screen through manageScreen,
        // then finishes the hosting activity in every case.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() instanceof ChannelsActivity && controlPanel.isFullScreen())
                    manageScreen();

                if (getActivity() != null)
                    getActivity().finish();
            }
        });

        imgShareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share();
            }
        });

        // Wires the MediaRouteButton to the Cast framework; it stays non-clickable until a play
        // response without free preview enables it.
        CastButtonFactory.setUpMediaRouteButton(digiPlayerView.getContext(), mMediaRouteButton);

        // Must run before addSessionManagerListener below, because it creates
        // mSessionManagerListener.
        setupCastListener();

        // CastContext.getSharedInstance can throw when Cast is not available on the device; the
        // failure leaves mCastContext null and the listener is then not added.
        try {
            mCastContext = CastContext.getSharedInstance(getActivity());
            mCastSession = mCastContext.getSessionManager().getCurrentCastSession();
        } catch (Exception ignored) {
        }

        if (mCastContext != null && mCastContext.getSessionManager() != null) {
            mCastContext.getSessionManager()
                    .addSessionManagerListener(mSessionManagerListener, CastSession.class);
        }

        // Tapping the "casting" indicator opens the expanded Cast controls screen.
        chromeCastIndicatorContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v1) {
                Intent expandedControlIntent = new Intent(v1
                        .getContext(), ExpandedControlsActivity.class);
                startActivity(expandedControlIntent);
            }
        });

        return view;
    }

    /**
     * Stops local playback when the fragment leaves the screen. It remembers the position,
     * releases the player and cancels pending requests, the multiplay poll and the free-preview
     * timer.
     */
    @Override
    public void onPause() {
        super.onPause();
        Log.d("PlayerFragmentVOD", "onPause");
        isUserVisible = false;
        llGoSubscribe.setVisibility(View.GONE);
        // Cancels in-flight play and multiplay requests by tag; onSuccess also checks
        // isUserVisible, for a response that arrives anyway.
        ApiCall.createApiCall(digiPlayerView.getContext()).cancelRequest(API_CALL_PLAYREQUEST);
        ApiCall.createApiCall(digiPlayerView.getContext()).cancelRequest(API_CALL_MULTIPLAYREQUEST);

        // The play/pause click keeps the panel's paused state in step before release, and the
        // position is read before releasePlayer, because after release it can no longer be read.
        if (mCyneriaPlayer != null && mCyneriaPlayer.getPlayer() != null) {
            if (!controlPanel.isPaused) {
                controlPanel.btnPlayPauseClick();
            }
            mCurrentPosition = mCyneriaPlayer.getPlayer().getCurrentPosition();
            mCyneriaPlayer.releasePlayer();
        }

        // Setting IDLE here is what makes onResume fetch a new ticket. While a Cast session is
        // connected the state is kept, so returning to the screen does not restart local playback.
        if (mCastSession == null || !mCastSession.isConnected())
            mPlaybackState = Enums.PlaybackState.IDLE;


        handlerCheckMultiPlay.removeCallbacks(checkMultiPlayRunnable);

        cancelCountDownTimer();
    }

    /**
     * Re-entry point for playback; it fetches a new ticket only when idle and not casting, and
     * finishes the activity if the app has been redirected to a subscription.
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.d("PlayerFragmentVOD", "onResume");
        llFreeToPlay.setVisibility(View.GONE);
        isUserVisible = true;

        // With a connected Cast session this marks playback as remote PLAYING, so the IDLE check
        // below is false and no local player is built.
        if (mCastSession != null && mCastSession.isConnected()) {
            mPlaybackState = Enums.PlaybackState.PLAYING;
            updatePlaybackLocation(Enums.PlaybackLocation.REMOTE);
            Helper.makeMeVisible(chromeCastIndicatorContainer);
        }

        if (Application.getInstance().isRedirectedSubscription()) {
            getActivity().finish();
        } else {
            // Settings and share are disabled until onPlayerStateChanged reports READY; doLayout
            // applies the overlay layout for the current orientation.
            if (mPlaybackState == Enums.PlaybackState.IDLE && mLocation != Enums.PlaybackLocation.REMOTE) {
                getContentTicketAndUrl();
                imgSettingsButton.setEnabled(false);
                imgShareButton.setEnabled(false);
                doLayout();
            }
        }

    }

    /**
     * Final release of the player and timer; releasePlayer runs only if getPlayer() still returns
     * a player.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("PlayerFragmentVOD", "onDestroy");

        if (mCyneriaPlayer != null && mCyneriaPlayer.getPlayer() != null) {
            mCyneriaPlayer.releasePlayer();
        }
        cancelCountDownTimer();

    }

    /**
     * Hides the subscribe prompt and releases the player again in case onPause left one, for
     * example a player created by a late response.
     */
    @Override
    public void onStop() {
        super.onStop();
        llGoSubscribe.setVisibility(View.GONE);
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

    /**
     * The subject and body both use sharing_text with every "###" replaced by contentName; for
     * contentName "Final" the text reads sharing_text with "Final" in place of the marker.
     */
    private void share() {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TITLE, "beIN SPORTS CONNECT");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT,
                getString(R.string.sharing_text).replace("###", contentName));
        shareIntent.putExtra(Intent.EXTRA_TEXT,
                getString(R.string.sharing_text).replace("###", contentName));

        startActivity(Intent.createChooser(shareIntent,
                getString(R.string.sharing_header)));
    }

    /**
     * Maps the Cast session callbacks to two handlers. Started and resumed sessions go to
     * onApplicationConnected; ended and failed starts or resumes go to onApplicationDisconnected.
     * The transitional callbacks are ignored.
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
            }

            @Override
            public void onSessionStartFailed(CastSession session, int error) {
                onApplicationDisconnected();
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

            // Marks playback REMOTE and keeps the session. If something is playing or paused
            // locally, it loads the same stream on the receiver at the local position with
            // autoplay and releases the local player. The multiplay poll stops while casting.
            private void onApplicationConnected(CastSession castSession) {
                updatePlaybackLocation(Enums.PlaybackLocation.REMOTE);
                mCastSession = castSession;
                mDTCastExtendSessionMesage = new DTCastExtendSessionMesage();
                if (mPlaybackState == Enums.PlaybackState.PLAYING
                        || mPlaybackState == Enums.PlaybackState.PAUSED) {
                    loadRemoteMedia(mCyneriaPlayer == null || mCyneriaPlayer.getPlayer() == null ? 0 : mCyneriaPlayer.getPlayer().getCurrentPosition(), true);
                    Helper.makeMeVisible(chromeCastIndicatorContainer);
                    if (mCyneriaPlayer != null) {
                        mCyneriaPlayer.releasePlayer();
                    }
                }
                mMediaRouteButton.invalidate();
                handlerCheckMultiPlay.removeCallbacks(checkMultiPlayRunnable);
            }

            // Returns to local playback only when the location was REMOTE: IDLE and LOCAL are set,
            // the indicator is hidden, and a new ticket is requested if the fragment is visible.
            // The ExtraPlayerData built here is not passed on.
            private void onApplicationDisconnected() {
                mDTCastExtendSessionMesage = null;
                if (mLocation == Enums.PlaybackLocation.LOCAL)
                    return;

                updatePlaybackLocation(Enums.PlaybackLocation.LOCAL);
                mPlaybackState = Enums.PlaybackState.IDLE;
                mLocation = Enums.PlaybackLocation.LOCAL;

                mMediaRouteButton.invalidate();

                Helper.makeMeGone(chromeCastIndicatorContainer);
                ExtraPlayerData extraPlayerData = new ExtraPlayerData();
                extraPlayerData.setContentDesc(contentDesc);
                extraPlayerData.setContentLogo(contentPosterUrl);
                extraPlayerData.setContentName(contentName);
                extraPlayerData.setHouseNo(houseNo);
                extraPlayerData.setRelatedCategoryName(contentCategoryName);
                extraPlayerData.setRelatedCategoryId(contentCategoryId);
                extraPlayerData.setVodId(vodId);
                extraPlayerData.setContentDuration(contentDuration);
                if (isUserVisible)
                    getContentTicketAndUrl();
            }
        };
    }

    private void updatePlaybackLocation(Enums.PlaybackLocation location) {
        mLocation = location;
    }

    /**
     * Does nothing without a session or a RemoteMediaClient. Otherwise it registers a progress
     * listener that updates mCastPlayerProgress every 1,000 ms and loads the media at position
     * milliseconds.
     */
    private void loadRemoteMedia(long position, boolean autoPlay) {
        if (mCastSession == null) {
            return;
        }
        final RemoteMediaClient remoteMediaClient = mCastSession.getRemoteMediaClient();

        if (remoteMediaClient == null) {
            return;
        }

        remoteMediaClient.addProgressListener(new RemoteMediaClient.ProgressListener() {
            @Override
            public void onProgressUpdated(long progress, long playerDuration) {
                // progress is the position in stream in milliseconds
                // playerDuration is the duration of the stream in milliseconds
                mCastPlayerProgress = progress;
            }
        }, 1000);

        remoteMediaClient.load(buildMediaInfo(), new MediaLoadOptions.Builder()
                .setAutoplay(autoPlay)
                .setPlayPosition(position).build());
    }

    /**
     * Builds the Cast MediaInfo from the current ticket: title and artist are channelName, the
     * subtitle joins an episode prefix and contentName, and customJson carries DRM, user and
     * analytics fields for the receiver.
     */
    private MediaInfo buildMediaInfo() {
        // Example: contentDesc "Ep 3 -" becomes "Ep 3" after removing " -", then "Ep 3 -", so the
        // subtitle is "Ep 3 - Final" for contentName "Final"; a blank description leaves the
        // prefix empty.
        String episodeNo = "";
        if (!Helper.IsNullOrWhiteSpace(contentDesc)) {
            episodeNo = contentDesc.replace(" -", "") + " -";
        }

        contentName = (contentName != null) ? contentName : "";
        MediaMetadata movieMetadata = new MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE);
        movieMetadata.putString(MediaMetadata.KEY_TITLE, channelName);
        movieMetadata.putString(MediaMetadata.KEY_ARTIST, channelName);
        movieMetadata.putString(MediaMetadata.KEY_SUBTITLE, String.format("%1$s %2$s", episodeNo, contentName));

        // A JSONException at any put ends filling the object early; the keys already added are
        // still sent.
        JSONObject customJson = new JSONObject();
        try {
            customJson.put("licenseserver", "https://drm-license.example/api/widevine/licenseraw?version=1");
            customJson.put("drmtoken", drmToken);
            customJson.put("drmTicket", drmTicket);
            customJson.put("islive", false);

            if (Helper.getUserInfo(getContext()) != null) {
                customJson.put("token", Helper.getUserInfo(getContext()).getAccessToken());
            }

            customJson.put("ChannelId", channelID);

            if (Helper.getUserInfo(getContext()) != null && !Helper.IsNullOrWhiteSpace(Helper.getUserInfo(getContext()).getLoginId())) {
                customJson.put("viewerUserId", Helper.getUserInfo(getContext()).getLoginId());
            }

            // Language mapping: "eng" or blank gives "EN", "ina" or "ia" gives "INT", "tha" gives
            // "TH", "ind" gives "ID", and any other code passes through upper-cased, e.g. "msa" to
            // "MSA". With no current audio format the key is omitted.
            if (mCyneriaPlayer != null) {
                Format audioFormat = mCyneriaPlayer.getCurrentAudio();
                String languageCode = "EN";
                if (audioFormat != null) {
                    languageCode = audioFormat.language;
                    if (!Helper.IsNullOrWhiteSpace(languageCode) && !languageCode.equalsIgnoreCase("eng")) {
                        if (languageCode.equalsIgnoreCase("ina") || languageCode.equalsIgnoreCase("ia")) {
                            languageCode = "INT";
                        } else if (languageCode.equalsIgnoreCase("tha")) {
                            languageCode = "TH";
                        } else if (languageCode.equalsIgnoreCase("ind")) {
                            languageCode = "ID";
                        }
                    } else {
                        languageCode = "EN";
                    }
                    customJson.put("videoLanguageCode", languageCode.toUpperCase());
                }
            }

            // videoProducer is the country code, an underscore and the login type name, present
            // only when user info exists.
            if (getContext() != null && Helper.getUserInfo(getContext()) != null) {
                customJson.put("videoProducer", Helper.getCurrentCountryCode() + "_" + Helper.GetLoginType(Helper.getUserInfo(getContext()).getLoginType()));
            }

            // Mux analytics values are copied one for one; VideoDuration is parsed as a long and
            // defaults to 0 when blank.
            if (muxData != null) {
                customJson.put("videoId", muxData.getValueByKey("VideoId"));
                customJson.put("videoTitle", muxData.getValueByKey("VideoTitle"));
                customJson.put("videoVariantName", muxData.getValueByKey("VideoVariantName"));
                customJson.put("videoSeries", muxData.getValueByKey("VideoSeries"));
                customJson.put("videoStreamType", muxData.getValueByKey("VideoStreamType"));
                customJson.put("videoContentType", muxData.getValueByKey("VideoContentType"));
                customJson.put("videoDuration", Helper.IsNullOrWhiteSpace(muxData.getValueByKey("VideoDuration")) ? 0L : Long.parseLong(muxData.getValueByKey("VideoDuration")));
            }

            customJson.put("videoVariantId", Helper.getCurrentCountryCode());
            customJson.put("device", DeviceHelper.getDeviceModel());
            customJson.put("systemVersion", DeviceHelper.getDeviceFirmwareVersion());
            customJson.put("appVersion", DeviceHelper.getClientVersion(getContext()));

        } catch (JSONException ignored) {
        }

        // Schedules the cookie message three seconds after each build, so the receiver gets the
        // session cookies shortly after load starts.
        new Handler().postDelayed(CastCheckMultiplayRunnable, 3000);

        // The player duration is cut to whole seconds and multiplied back for setStreamDuration.
        // Example: 5,432,750 ms becomes 5,432 s and then 5,432,000 ms; with no local player it is
        // 0.
        long duration = 0L;
        if (mCyneriaPlayer != null && mCyneriaPlayer.getPlayer() != null) {
            duration = mCyneriaPlayer.getPlayer().getDuration() / 1000;
        }//msn to sn
        long dur = duration;
        long durationHours = dur / 3600;
        dur = dur - durationHours * 3600;
        long durationMinutes = duration / 60 - durationHours * 60;
        dur = dur - durationMinutes * 60;
        long durationSeconds = dur;

        // Same URI shape as createPlayer, so the receiver plays the stream URL with the CDN ticket
        // as its query string.
        return new MediaInfo.Builder(contentUrl + "?" + cdnTicket)
                .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
                .setContentType("videos/mp4")
                .setMetadata(movieMetadata)
                .setStreamDuration(duration * 1000)
                .setCustomData(customJson)
                .build();
    }

    /**
     * Posts the play/play request and, on success, rebuilds the whole player from the returned
     * ticket. The spinner is shown here and hidden in onCompleted or onFailure.
     */
    private void getContentTicketAndUrl() {
        isFirstPlay = true;
        Helper.makeMeVisible(pbPlayer);
        final JsonObject jsonparams = new JsonObject();
        try {
            jsonparams.addProperty("ChannelId", channelID);
            jsonparams.addProperty("VodId", vodId);
            jsonparams.addProperty("DeviceType", 3);
            jsonparams.addProperty("CmsContentId", mExtraPlayerData.getCmsContentId());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Tagged with API_CALL_PLAYREQUEST so onPause can cancel it; the response is parsed as
        // ContentTicket.
        ApiCall.createApiCall(digiPlayerView.getContext()).doPostRequest("play/play", jsonparams, new IResponseListener() {

            @Override
            public void onSuccess(BaseResponseData responseData, String requestUrl) {
                // Ignores a response that arrives after onPause; the next onResume will request
                // again because the state is still IDLE.
                if (!isUserVisible) return;
                ContentTicket contentTicket = (ContentTicket) responseData.getData();
                contentUrl = contentTicket.getPath();
                drmTicket = contentTicket.getDrmTicket();
                cdnTicket = contentTicket.getCdnTicket();
                codecType = contentTicket.getCodecType();
                drmRightsUrl = contentTicket.getDrmRightsUrl();
                drmToken = contentTicket.getDrmToken();

                // Content fields are refreshed from mExtraPlayerData on every response, and the
                // ticket supplies the stream, DRM, multiplay key, mux data and free-preview times.
                contentDesc = mExtraPlayerData.getContentDesc();
                isLive = mExtraPlayerData.isLive();
                contentName = mExtraPlayerData.getContentName();
                contentGenre = mExtraPlayerData.getContentGenre();
                houseNo = mExtraPlayerData.getHouseNo();
                channelID = mExtraPlayerData.getChanneld();
                channelName = mExtraPlayerData.getChannelName();
                vodId = mExtraPlayerData.getVodId();
                cmsContentId = mExtraPlayerData.getCmsContentId();
                contentPosterUrl = mExtraPlayerData.getContentLogo();
                contentDuration = mExtraPlayerData.getContentDuration();
                multiplaySessionKey = contentTicket.getMultiplaySessionKey();
                contentCategoryId = mExtraPlayerData.getRelatedCategoryId();
                contentCategoryName = mExtraPlayerData.getRelatedCategoryName();
                isMatchCenter = mExtraPlayerData.isMatchCenter();
                isFree = contentTicket.isFree();
                muxData = contentTicket.getMuxData();
                isFreePreview = contentTicket.isFreePreview();
                FreePreviewExpirationTime = contentTicket.getFreePreviewExpirationTime();
                FreePreviewRequestTime = contentTicket.getFreePreviewRequestTime();

                controlPanel.controllerVisibility(true);
                configureFullScreenButton();

                // Order matters: createPlayer builds mCyneriaPlayer, sendMuxData needs it non-null
                // to attach the analytics data, and initializePlayer starts playback with that
                // data in place.
                createPlayer();
                sendMuxData();
                initializePlayer();

                // Free preview: shows the countdown, keeps the real cast button disabled and shows
                // a copy whose tap explains that casting is for subscribers. Otherwise the real
                // button is enabled and the copy hidden.
                if (isFreePreview) {
                    llFreeToPlay.setVisibility(View.VISIBLE);
                    setCountDownTimer(FreePreviewExpirationTime, FreePreviewRequestTime);
                    // disable the cast button and show a substitute that explains casting is for subscribers
                    mMediaRouteButton.setClickable(false);
                    media_route_button_copy.setClickable(true);

                    media_route_button_copy.setVisibility(View.VISIBLE);
                    media_route_button_copy.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Helper.createAlertDialogBuilder(digiPlayerView.getContext(), "", getString(R.string.chromecast_to_tv_is_available_for_subscribers_only))
                                    .setPositiveButton(getString(R.string.dismiss), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    }).show();
                        }
                    });
                    sendBrazeCustomEventForFreePreview();
                } else {
                    mMediaRouteButton.setClickable(true);
                    media_route_button_copy.setClickable(false);
                    media_route_button_copy.setVisibility(View.GONE);
                    sendBrazeCustomEvent();
                }

                // In FullScreenActivity the layout and full-screen controls are applied again
                // after the player is built.
                if (getActivity() instanceof FullScreenActivity) {
                    doLayout();
                    controlPanel.deactivateFullScreenButton();
                    controlPanel.setFullScreenControllers();
                }
            }

            @Override
            public void onCompleted(String url) {
                Log.d("PlayerFragment", url);
                Helper.makeMeGone(pbPlayer);
            }

            // Skips the dialog once the user has left or the activity is finishing. The message
            // depends on connectivity, and OK finishes the activity.
            @Override
            public void onFailure(Throwable ex, String url) {
                Log.d("PlayerFragment", url);
                Helper.makeMeGone(pbPlayer);
                if (!isUserVisible || getActivity() == null || getActivity().isFinishing())
                    return;
                String errMessage = Helper.isConnected2Internet(digiPlayerView.getContext())
                        ? getString(R.string.video_general_err) : getString(R.string.str_no_internet);
                Helper.createAlertDialogBuilder(getActivity(), getString(R.string.error), errMessage)
                        .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (getActivity() != null)
                                    getActivity().finish();
                            }
                        }).show();
            }

            // A 401 for a logged-out user stores a "watch" redirect for this vodId that expires 5
            // × 60 × 1000 = 300,000 ms from now. A 401 for a logged-in user does nothing, and any
            // other code goes back.
            @Override
            public void serverError(Response response, String Message, int responseCode) {
                Log.d("PlayerFragment", Message);
                if (getActivity() != null) {
                    if (responseCode == 401) {
                        if (!Helper.isUserLogin(getContext())) {
                            ScreenRedirect screenRedirect = new ScreenRedirect();
                            screenRedirect.setKeyword("watch");
                            screenRedirect.setId(vodId);
                            screenRedirect.setExpireDate(Calendar.getInstance().getTimeInMillis() + 5 * 60 * 1000);

                            Helper.putPrefString(getActivity(), "RedirectToVideo", new Gson().toJson(screenRedirect));
                            if (getActivity() instanceof ChannelsActivity) {
                                ((ChannelsActivity) getActivity()).saveChannelInfo();
                            }
                        }
                    } else {
                        getActivity().onBackPressed();
                    }
                }
            }

        }, ContentTicket.class, API_CALL_PLAYREQUEST);
    }

    /**
     * Receives the settings entries built in the settings click handler; the result comes back
     * through EventBus to changeSource.
     */
    private PlayerSettingsSelectionListener mPlayerSettingsSelectionListener;

    /**
     * Set language listener
     */
    public void setLanguageSelectionListener(PlayerSettingsSelectionListener playerSettingsSelectionListener) {
        // While this is null, the settings button does nothing.
        mPlayerSettingsSelectionListener = playerSettingsSelectionListener;
    }

    /**
     * True only for a renderer error caused by an ExoTimeoutException raised while releasing;
     * onPlayerError logs these and returns without a dialog.
     */
    private static boolean isReleaseTimeOut(ExoPlaybackException error) {
        return error.type == ExoPlaybackException.TYPE_RENDERER
                && error.getRendererException() instanceof ExoTimeoutException
                && ((ExoTimeoutException) error.getRendererException()).timeoutOperation
                == ExoTimeoutException.TIMEOUT_OPERATION_RELEASE;
    }

    /**
     * Builds the DRM player from the current ticket fields and binds it to digiPlayerView with
     * this fragment as event listener; it must run after the ticket fields are set.
     */
    private void createPlayer() {
        Uri uri = Uri.parse(contentUrl + "?" + cdnTicket);
        mCyneriaPlayer = (CyneriaPlayer) CyneriaPlayer.createPlayerInstance()
                .attachActivity(getActivity())
                .setContentUri(uri)
                .setToken(drmToken)
                .setTicket(drmTicket)
                .setProxyUrl(drmRightsUrl)
                .setUserAgent(Utils.getUserAgent(digiPlayerView.getContext(), getString(R.string.userAgent)))
                .setConfigPathForAkamai("")
                .setUserId(userServiceId);
        mCyneriaPlayer
                .setPlayerView(digiPlayerView);
        mCyneriaPlayer.setPlayerEventListener(this);
    }

    /**
     * Starts playback with defaultLangCode and hands the player to the panel. It then seeks to the
     * Cast position if one was recorded, otherwise to the saved local position when not casting.
     */
    private void initializePlayer() {
        // Keeps the paused state across rebuilds: a panel paused before onPause stays paused after
        // onResume.
        if (controlPanel.isPaused) {
            mCyneriaPlayer.setPlayWhenReady(false);
        }
        mCyneriaPlayer.initializePlayerWithDefaults(defaultLangCode, null);
        controlPanel.setPlayer(mCyneriaPlayer);
        // Example: after casting stopped at 90,000 ms, mCastPlayerProgress is 90,000 and local
        // playback seeks there; with no cast progress and mCurrentPosition 0 no seek happens.
        if (mCastPlayerProgress > 0) {
            controlPanel.seekTo((int) mCastPlayerProgress);
        } else if (mCastSession == null || !mCastSession.isConnected()) {
            if (mCurrentPosition > 0L) {
                controlPanel.seekTo((int) mCurrentPosition);
            }
        }

    }

    /**
     * Logs video_playback_started with id, title, series and free flag from muxData; without
     * muxData the event is sent with no properties.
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
     * Logs free_preview_playback_started. It then sets each user attribute array to empty and adds
     * the current title or series, so each holds only the latest value.
     */
    private void sendBrazeCustomEventForFreePreview() {
        BrazeProperties brazeProperties = new BrazeProperties();
        if (muxData != null) {
            brazeProperties.addProperty("id", muxData.getValueByKey("VideoId"));
            brazeProperties.addProperty("title", muxData.getValueByKey("VideoTitle"));
            brazeProperties.addProperty("video_series", muxData.getValueByKey("VideoSeries"));
        }
        Braze.getInstance(requireContext()).logCustomEvent("free_preview_playback_started", brazeProperties);

        String[] array_free_previewed_episode_titles = new String[]{};
        String[] array_free_previewed_program_titles = new String[]{};
        Braze.getInstance(requireContext()).getCurrentUser().setCustomAttributeArray("free_previewed_episode_titles", array_free_previewed_episode_titles);
        Braze.getInstance(requireContext()).getCurrentUser().addToCustomAttributeArray("free_previewed_episode_titles", muxData.getValueByKey("VideoTitle"));
        Braze.getInstance(requireContext()).getCurrentUser().setCustomAttributeArray("free_previewed_program_titles", array_free_previewed_program_titles);
        Braze.getInstance(requireContext()).getCurrentUser().addToCustomAttributeArray("free_previewed_program_titles", muxData.getValueByKey("VideoSeries"));
    }

    /**
     * Without a login id only the environment key and viewer id "0" are set and the method returns
     * early. Otherwise it adds country, player name, version and init time, and picks an
     * experiment name.
     */
    private CustomerPlayerData getMuxCustomerPlayerData() {
        CustomerPlayerData customerPlayerData = new CustomerPlayerData();
        customerPlayerData.setEnvironmentKey(Helper.getMuxEnvKey(getActivity()));
        if (Helper.getUserInfo(getContext()) != null && !Helper.IsNullOrWhiteSpace(Helper.getUserInfo(getContext()).getLoginId())) {
            customerPlayerData.setViewerUserId(Helper.getUserInfo(getContext()).getLoginId());
        } else {
            customerPlayerData.setViewerUserId("0");
            return customerPlayerData;
        }
        customerPlayerData.setSubPropertyId(Helper.getCurrentCountryCode());
        customerPlayerData.setPlayerName("Android_beIN_Exo");
        customerPlayerData.setPlayerVersion(Utils.getAppVersionName(getContext()));
        customerPlayerData.setPlayerInitTime(new Date().getTime());

        // Free preview wins over everything; a match center gives "match_center_free_playback" or
        // "match_center" by isFree(); plain free content gives "free_playback"; anything else
        // leaves the name unset.
        if (isFreePreview) {
            customerPlayerData.setExperimentName("free_preview");
        } else if (Boolean.TRUE.equals(isMatchCenter)) {
            customerPlayerData.setExperimentName(isFree() ? "match_center_free_playback" : "match_center");
        } else if (isFree()) {
            customerPlayerData.setExperimentName("free_playback");
        }

        Log.d("MUX_DATA", new Gson().toJson(customerPlayerData));
        return customerPlayerData;
    }

    /**
     * True only with muxData present and its IsFree value equal to "true" ignoring case, e.g.
     * "True" counts.
     */
    private boolean isFree() {
        return muxData != null && muxData.getValueByKey("IsFree").equalsIgnoreCase("true");
    }

    /**
     * Builds Mux video metadata from muxData plus country, source URL, language and producer; the
     * language is recomputed from the current audio track each call.
     */
    private CustomerVideoData getMuxVideoData() {
        CustomerVideoData data = new CustomerVideoData();
        if (muxData != null) {
            data.setVideoId(muxData.getValueByKey("VideoId"));
            data.setVideoTitle(muxData.getValueByKey("VideoTitle"));
            data.setVideoSeries(muxData.getValueByKey("VideoSeries"));
            data.setVideoVariantName(muxData.getValueByKey("VideoVariantName"));
            data.setVideoDuration(Helper.IsNullOrWhiteSpace(muxData.getValueByKey("VideoDuration")) ? 0L : Long.parseLong(muxData.getValueByKey("VideoDuration")));
            data.setVideoStreamType(muxData.getValueByKey("VideoStreamType"));
            data.setVideoContentType(muxData.getValueByKey("VideoContentType"));
        }

        data.setVideoVariantId(Helper.getCurrentCountryCode());
        data.setVideoSourceUrl(contentUrl);

        // Unlike buildMediaInfo, this defaults to "EN" even without a player or audio format and
        // matches "tha" and "ind" as substrings, so e.g. "thai" also gives "TH".
        String languageCode = "EN";
        if (mCyneriaPlayer != null) {
            Format audioFormat = mCyneriaPlayer.getCurrentAudio();
            if (audioFormat != null) {
                languageCode = audioFormat.language;
            }
        }
        if (!Helper.IsNullOrWhiteSpace(languageCode) && !languageCode.equalsIgnoreCase("eng")) {
            if (languageCode.equalsIgnoreCase("ina") || languageCode.equalsIgnoreCase("ia")) {
                languageCode = "INT";
            } else if (languageCode.toLowerCase().contains("tha")) {
                languageCode = "TH";
            } else if (languageCode.toLowerCase().contains("ind")) {
                languageCode = "ID";
            }
        } else {
            languageCode = "EN";
        }

        data.setVideoLanguageCode(languageCode.toUpperCase());

        if (Helper.getUserInfo(digiPlayerView.getContext()) != null && Helper.getUserInfo(getContext()) != null && !Helper.IsNullOrWhiteSpace(String.valueOf(Helper.getUserInfo(digiPlayerView.getContext()).getLoginType()))) {
            data.setVideoProducer(Helper.getCurrentCountryCode() + "_" + Helper.GetLoginType(Helper.getUserInfo(digiPlayerView.getContext()).getLoginType()));
        }

        Log.d("MUX_DATA", new Gson().toJson(data));
        Log.d("MUX_DATA", "------------------------------------------------------------------------------");
        if (muxData != null) {
            Log.d("MUX_NEW_DATA", new Gson().toJson(muxData));
            Log.d("MUX_NEW_DATA", "------------------------------------------------------------------------------");
        }
        return data;
    }

    /**
     * Attaches both Mux data objects to the player; called once right after createPlayer, and the
     * video data is refreshed in onPlayerStateChanged after an audio switch.
     */
    private void sendMuxData() {
        if (mCyneriaPlayer != null) {
            mCyneriaPlayer.setCustomerPlayerData(getMuxCustomerPlayerData());
            mCyneriaPlayer.setCustomerVideoData(getMuxVideoData());
        }
    }

    /**
     * Abandons focus for the same listener; onPlayerStateChanged calls this just before requesting
     * focus again.
     */
    private void releaseAudioFocusForMyApp(Context context) {
        if (context == null) {
            return;
        }
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        audioManager.abandonAudioFocus(mOnAudioFocusChangeListener);
    }

    /**
     * Requests lasting music-stream focus with mOnAudioFocusChangeListener and returns whether it
     * was granted; a null context returns false.
     */
    private boolean requestAudioFocusForMyApp(Context context) {
        if (context == null) {
            return false;
        }
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int status = audioManager.requestAudioFocus(mOnAudioFocusChangeListener, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN);
        return status == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    /**
     * Applies the overlay for the current orientation. Landscape is full screen with controls
     * visible and auto-hidden after 5 seconds; portrait leaves full screen with the overlay gone.
     * Both update Mux screen size and notify mPlayerFullScreenListener.
     */
    private void doLayout() {
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {

            Helper.makeMeVisible(controlPanel);
            Helper.makeMeVisible(playerActionBar);
            Helper.makeMeVisible(backButton);
            Helper.makeMeVisible(descContainerToolbar);
            Helper.makeMeGone(descContainer);
            mContollerVisibilityHandler.removeCallbacks(mControlPanelVisibility);
            mContollerVisibilityHandler.postDelayed(mControlPanelVisibility, 5000);
            controlPanel.doFullScreen(true);
            if (mCyneriaPlayer != null)
                mCyneriaPlayer.setMuxDataScreenSize();

            if (mPlayerFullScreenListener != null)
                mPlayerFullScreenListener.onFullScreen(controlPanel.isFullScreen());
        } else {
            controlPanel.doFullScreen(false);
            Helper.makeMeGone(controlPanel);
            Helper.makeMeGone(playerActionBar);
            Helper.makeMeGone(backButton);
            Helper.makeMeGone(descContainer);
            Helper.makeMeGone(descContainerToolbar);
            if (mCyneriaPlayer != null)
                mCyneriaPlayer.setMuxDataScreenSize();

            if (mPlayerFullScreenListener != null)
                mPlayerFullScreenListener.onFullScreen(controlPanel.isFullScreen());
        }
    }

    /**
     * Toggles full screen without rotating, for tablets; it requires mPlayerFullScreenListener to
     * be set through setPlayerFullScreenListener first.
     */
    public void doLayoutForTablet() {
        controlPanel.doFullScreen(!controlPanel.isFullScreen());
        mPlayerFullScreenListener.onFullScreen(controlPanel.isFullScreen());
    }

    /**
     * Tablets toggle full screen in place. Phones force the opposite orientation, and if
     * auto-rotate is on they return to FULL_SENSOR after 5,000 ms so the sensor can rotate the
     * screen again.
     */
    private void manageScreen() {
        if (Helper.isTablet(getContext())) {
            doLayoutForTablet();
        } else {
            int orientation = getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) /// to PORTRAIT
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT);
            else
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE);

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
     * Returns an Auto entry followed by one entry per type-2 track, or an empty list when there
     * are none. Example: three tracks with adaptive selection give four entries with Auto as
     * default.
     */
    private List<StreamProperty> getVideoOptions() {
        List<StreamProperty> list = new ArrayList<>();
        // With no current video format it falls back to the first format of the first track
        // selection.
        Format selectedFormatProperty = mCyneriaPlayer.getCurrentVideo();
        if (selectedFormatProperty == null) {
            selectedFormatProperty = mCyneriaPlayer.getPlayer().getCurrentTrackSelections().get(0).getFormat(0);
        }
        // Adaptive mode is detected from the class name of the first track selection; it decides
        // whether Auto or a matching track id is marked default.
        boolean isAdoptive = mCyneriaPlayer.getPlayer().getCurrentTrackSelections().get(0).getClass().getName().toLowerCase().contains("adaptive");
        if (mCyneriaPlayer.getAvailableStreamsBySourceType(2).size() > 0) {
            StreamProperty StreamProperty = new StreamProperty();
            StreamProperty.setAuto(true);
            StreamProperty.setSettingType(Enums.SettingType.Video);
            StreamProperty.setDefault(isAdoptive);
            list.add(StreamProperty);
            for (int i = 0; i < mCyneriaPlayer.getAvailableStreamsBySourceType(2).size(); i++) {
                DigiTrack track = (DigiTrack) mCyneriaPlayer.getAvailableStreamsBySourceType(2).get(i);
                StreamProperty streamProperty = new StreamProperty();
                streamProperty.setBitrate(track.getFormat().bitrate);
                streamProperty.setLanguage(track.getFormat().language);
                streamProperty.setSettingType(Enums.SettingType.Video);
                streamProperty.setWidth(track.getFormat().width);
                streamProperty.setHeight(track.getFormat().height);
                streamProperty.setStreamId(track.getFormat().id);
                // Under a fixed selection only the track whose id equals the selected format's id
                // is marked default.
                if (!isAdoptive && selectedFormatProperty != null) {
                    streamProperty.setDefault(selectedFormatProperty.id.equals(track.getFormat().id));
                }
                list.add(streamProperty);
            }
        }
        return list;
    }

    private StreamProperty getAutoStream() {
        StreamProperty streamProperty = new StreamProperty();
        streamProperty.setSettingType(Enums.SettingType.Video);
        streamProperty.setHeight(9999);
        streamProperty.setStreamId("999");
        return streamProperty;
    }


    /**
     * One entry per type-1 track, marked default when its id equals the current audio format's id;
     * this needs a current audio format whenever tracks exist.
     */
    private List<StreamProperty> getAudioOptions() {
        List<StreamProperty> list = new ArrayList<>();
        Format selectedFormatProperty = mCyneriaPlayer.getCurrentAudio();

        if (mCyneriaPlayer.getAvailableStreamsBySourceType(1).size() > 0) {
            for (int i = 0; i < mCyneriaPlayer.getAvailableStreamsBySourceType(1).size(); i++) {
                DigiTrack track = (DigiTrack) mCyneriaPlayer.getAvailableStreamsBySourceType(1).get(i);
                StreamProperty streamProperty = new StreamProperty();
                streamProperty.setBitrate(track.getFormat().bitrate);
                streamProperty.setLanguage(track.getFormat().language);
                streamProperty.setSettingType(Enums.SettingType.Audio);
                streamProperty.setStreamId(track.getFormat().id);
                streamProperty.setDefault(selectedFormatProperty.id.equals(track.getFormat().id));
                list.add(streamProperty);
            }
        }
        return list;
    }

    /**
     * Re-applies the orientation layout on rotation.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        doLayout();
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

    /**
     * READY ends loading, enables settings and share, and updates the playback state. BUFFERING
     * shows the spinner only while playing and hides the second controller row.
     */
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        if (playbackState == Player.STATE_READY) {
            Helper.makeMeGone(pbPlayer);
            imgSettingsButton.setEnabled(true);
            imgShareButton.setEnabled(true);

            // When the location is already REMOTE, a player that becomes ready also loads its
            // position onto the receiver.
            if (mLocation == Enums.PlaybackLocation.REMOTE) {
                updatePlaybackLocation(Enums.PlaybackLocation.REMOTE);
                Helper.makeMeVisible(chromeCastIndicatorContainer);
                loadRemoteMedia(mCyneriaPlayer.getPlayerPosition(), true);
            }

            // Each READY with playWhenReady re-registers the network receiver and re-takes audio
            // focus; only the first one after a ticket fetch does the one-time setup below.
            if (playWhenReady) {
                mPlaybackState = Enums.PlaybackState.PLAYING;
                updatePlaybackLocation(Enums.PlaybackLocation.LOCAL);
                getContext().registerReceiver(networkStateReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
                releaseAudioFocusForMyApp(getContext());
                requestAudioFocusForMyApp(getContext());

                // First play: sets duration and progress on the panel, sends the AppsFlyer event
                // and starts the multiplay poll one minute later.
                if (isFirstPlay) {
                    controlPanel.setTotalDuration();
                    controlPanel.resetProgress();

                    isFirstPlay = false;

                    sendApssFlyerTracking();

                    handlerCheckMultiPlay.removeCallbacks(checkMultiPlayRunnable);
                    handlerCheckMultiPlay.postDelayed(checkMultiPlayRunnable, mCheckMultiPlayDuration);

                } else {
                    // After an audio track switch, the first READY refreshes Mux video data so the
                    // reported language follows the new track.
                    if (isAudioSourceChanged) {
                        isAudioSourceChanged = false;
                        mCyneriaPlayer.changeCustomerVideoData(getMuxVideoData());
                    }

                }

            } else {
                // A ready player that is not set to play counts as PAUSED, which
                // onApplicationConnected uses to still move it to Cast.
                mPlaybackState = Enums.PlaybackState.PAUSED;
                Log.d("PlayerFragmentVOD", "paused");
            }

        } else if (playbackState == Player.STATE_BUFFERING) {
            if (mCyneriaPlayer.isPlaying()) {
                Helper.makeMeVisible(pbPlayer);
            }
            if (controlPanel.isVisible()) {
                controlPanel.hideSecondContoller();
            }
        }
    }

    @Override
    public void onPositionDiscontinuity() {

    }

    /**
     * Shows an error dialog for any player error except release timeouts. The message has the
     * wrapper's error type, and for types 900, 910 and 901 the cause class too, with extra
     * Crashlytics keys and a recorded exception.
     */
    @Override
    public void onPlayerError(ExoPlaybackException error) {
        Helper.makeMeGone(pbPlayer);
        if (getContext() == null)
            return;

        String errMessage;
        if (isReleaseTimeOut(error)) {
            Log.e("EventLogger", "onPlayerError - TIMEOUT_OPERATION_RELEASE");
            return;
        }


        int type = mCyneriaPlayer.getExceptionType(error);
        errMessage = getString(R.string.error) + ": " +
                type +
                " " + getContext().getString(R.string.video_general_err);
        if (type == 900 || type == 910 || type == 901) {
            errMessage += " (" + error.getCause().getClass().getSimpleName() + ")";

            FirebaseCrashlytics.getInstance().setCustomKey("ErrCode", String.valueOf(type));
            FirebaseCrashlytics.getInstance().setCustomKey("ContentUrl", mCyneriaPlayer.getContentUri().toString());
            FirebaseCrashlytics.getInstance().setCustomKey("ConnState", Helper.isConnected2Internet(digiPlayerView.getContext()));
            // The cast only succeeds when the cause is an HttpDataSourceException; for other
            // causes the exception is swallowed and ExceptionUrl is not set.
            try {
                FirebaseCrashlytics.getInstance().setCustomKey("ExceptionUrl", ((HttpDataSource.HttpDataSourceException) error.getCause()).dataSpec.uri.toString());
            } catch (Exception ignored) {
            }
            try {
                if (mCyneriaPlayer != null && mCyneriaPlayer.getPlayer() != null && mCyneriaPlayer.getPlayer().getVideoFormat() != null) {
                    FirebaseCrashlytics.getInstance().setCustomKey("F-Bitrate", mCyneriaPlayer.getPlayer().getVideoFormat().bitrate);
                    FirebaseCrashlytics.getInstance().setCustomKey("F-Height", mCyneriaPlayer.getPlayer().getVideoFormat().height);
                    FirebaseCrashlytics.getInstance().setCustomKey("F-Width", mCyneriaPlayer.getPlayer().getVideoFormat().width);
                }
            } catch (Exception ignored) {
            }

            FirebaseCrashlytics.getInstance().recordException(error);
        }
        // With no connection the message becomes the no-internet text, replacing the code and
        // cause.
        if (!Helper.isConnected2Internet(digiPlayerView.getContext()))
            errMessage = digiPlayerView.getContext().getString(R.string.str_no_internet);
        mCyneriaPlayer.sendMuxExceptionData(type, error.getCause().toString());
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(getActivity(), android.R.style.Theme_DeviceDefault_Dialog);
        alertBuilder.setTitle(getString(R.string.error));
        alertBuilder.setMessage(errMessage);
        // OK finishes the whole task when offline and only this activity when online.
        alertBuilder.setNegativeButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (!Helper.isConnected2Internet(digiPlayerView.getContext())) {
                    getActivity().finishAffinity();
                } else
                    getActivity().finish();
            }
        });

        if (!getActivity().isFinishing())
            alertBuilder.show();
    }

    /**
     * A touch-down on the player view toggles the overlay. Showing it picks the toolbar
     * description in landscape and the plain one in portrait, and schedules the 5-second
     * auto-hide. Returning false leaves the event to other handlers.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && v.getId() == digiPlayerView.getId()) {
            if (controlPanel.getVisibility() == View.VISIBLE) {
                Helper.makeMeGoneWithAnimation(controlPanel);
                Helper.makeMeGoneWithAnimation(playerActionBar);
                Helper.makeMeGoneWithAnimation(descContainer);
                Helper.makeMeGoneWithAnimation(descContainerToolbar);
            } else {
                Helper.makeMeVisibleWithAnimation(controlPanel);
                Helper.makeMeVisibleWithAnimation(playerActionBar);
                if (descContainer.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    Helper.makeMeVisibleWithAnimation(descContainerToolbar);
                } else {
                    Helper.makeMeVisibleWithAnimation(descContainer);
                }
                mContollerVisibilityHandler.removeCallbacks(mControlPanelVisibility);
                mContollerVisibilityHandler.postDelayed(mControlPanelVisibility, 5000);
            }
        }
        return false;
    }

    /**
     * Kontrollere erişim için
     */
    @Override
    public void resizeScreen(boolean isFullscreen) {

    }

    /**
     * Kontrollerin click eventleri için
     */
    @Override
    public void onClickListener(int panelId) {
        // Panel id 1000 toggles full screen through manageScreen; id 1001 flips playWhenReady on
        // the underlying player.
        if (panelId == 1000) {
            manageScreen();
        }

        if (panelId == 1001) {
            if (mCyneriaPlayer != null) {
                if (mCyneriaPlayer.getPlayer() != null)
                    mCyneriaPlayer.getPlayer().setPlayWhenReady(
                            !mCyneriaPlayer.getPlayer().getPlayWhenReady()
                    );
            }
        }
    }

    @Override
    public void onVisibilityChange(int visibility) {

    }

    /**
     * Re-arms the auto-hide and, if the panel is still visible, restores the portrait description
     * and the second controller row.
     */
    @Override
    public void onPanelClosed(int panelId) {
        mContollerVisibilityHandler.postDelayed(mControlPanelVisibility, 5000);

        if (controlPanel.isVisible()) {
            if (descContainer.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                Helper.makeMeVisibleWithAnimation(descContainer);
            }
            controlPanel.showSecondContoller();
        }
    }

    /**
     * While a panel is open the auto-hide is cancelled and the description and second controller
     * are hidden; id 1001 also closes the TV guide when it is open.
     */
    @Override
    public void onPanelOpened(int panelId) {
        mContollerVisibilityHandler.removeCallbacks(mControlPanelVisibility);
        Helper.makeMeGoneWithAnimation(descContainer);
        controlPanel.hideSecondContoller();

        if (panelId == 1001) {
            if (mFragment_TvGuideOnPlayer != null && mFragment_TvGuideOnPlayer.isListOpen()) {
                mFragment_TvGuideOnPlayer.hideTvGuide();
            }
        }

    }

    /**
     * EventBus receiver for the settings choice. Audio switches to the matching type-1 track and
     * flags the Mux update. Video either enables adaptive mode on the first type-2 track's
     * renderer or switches to the matching track.
     */
    @Subscribe
    public void changeSource(StreamProperty streamProperty) {
        if (streamProperty.getSettingType() == Enums.SettingType.Audio) {
            for (DigiTrack track : mCyneriaPlayer.getAvailableStreamsBySourceType(1)) {
                if (track.getFormat().id == streamProperty.getStreamId()) {
                    mCyneriaPlayer.changeContentSource(track);
                    isAudioSourceChanged = true;
                    break;
                }
            }
        } else if (streamProperty.getSettingType() == Enums.SettingType.Video) {
            for (DigiTrack track : mCyneriaPlayer.getAvailableStreamsBySourceType(2)) {
                if (streamProperty.isAuto()) {
                    mCyneriaPlayer.setAdaptiveMode(track.getRendererIndex());
                    break;
                } else if (track.getFormat().id == streamProperty.getStreamId()) {
                    mCyneriaPlayer.changeContentSource(track);
                    break;
                }
            }
        }

    }

    /**
     * Seeks to an event's offset from the content start. Example: event at 20:15:30 and start at
     * 20:00:00 give 930,000 ms, i.e. 15:30 into the video.
     */
    @Subscribe
    public void onEvent(Event event) {
        controlPanel.seekTo((int) (Helper.getTimeAsDate(event.getEventDate(), "yyyy-MM-dd'T'HH:mm:ss").getTime() + 0 - mExtraPlayerData.getContentStartTime().getTime()));
    }


    public void setPlayerFullScreenListener(PlayerFullScreenListener playerFullScreenListener) {
        mPlayerFullScreenListener = playerFullScreenListener;
    }

    public boolean isFullScreen() {
        return controlPanel.isFullScreen();
    }

    /**
     * Sends one af_ondemand event per ticket fetch, on first play, typed as catch-up with the
     * genre, description and name.
     */
    private void sendApssFlyerTracking() {
        HashMap<String, Object> eventValue = new HashMap<String, Object>();
        eventValue.put("af_content_type", "catch_up");
        eventValue.put("af_content_genre", contentGenre);
        eventValue.put("af_content_title", contentDesc);
        eventValue.put("af_content_episode", contentName);
        AppsFlyerLib.getInstance().trackEvent(getActivity(), "af_ondemand", eventValue);
    }

    /**
     * Sends only while mDTCastExtendSessionMesage exists, which is from Cast connect to
     * disconnect; send failures and results are ignored.
     */
    private void sendMessage(String message) {
        if (mDTCastExtendSessionMesage != null) {
            try {
                mCastSession.sendMessage(mDTCastExtendSessionMesage.getNamespace(), message)
                        .setResultCallback(new ResultCallback<Status>() {
                            @Override
                            public void onResult(Status result) {
                            }
                        });
            } catch (Exception e) {

            }
        }
    }

    @Override
    public void onProgressDragged(int progress) {

    }

    /**
     * Tablets in landscape hide the full-screen button unless isMatchCenter is TRUE, null counting
     * as false. Phones in landscape hide it only when isMatchCenter is explicitly false, so null
     * keeps the button.
     */
    private void configureFullScreenButton() {
        int orientation = getResources().getConfiguration().orientation;
        if (Helper.isTablet(digiPlayerView.getContext())) {
            if ((isMatchCenter == null || !isMatchCenter) && controlPanel != null && orientation == Configuration.ORIENTATION_LANDSCAPE) {
                controlPanel.invisibleFullScreenButton();
            }
        } else {
            if (isMatchCenter != null && isMatchCenter == false && controlPanel != null && orientation == Configuration.ORIENTATION_LANDSCAPE) {
                controlPanel.invisibleFullScreenButton();
            }
        }
    }

    /**
     * Posted by onPlayerStateChanged and by each successful check; it calls checkMultiPlay.
     */
    Runnable checkMultiPlayRunnable = new Runnable() {
        @Override
        public void run() {
            checkMultiPlay();
        }
    };

    /**
     * Posts the multiplay session key. Success schedules the next check in 60,000 ms. A network
     * failure releases the player and marks the app logged out. A server error schedules nothing,
     * so the poll ends.
     */
    private void checkMultiPlay() {
        final JsonObject jsonparams = new JsonObject();
        try {
            jsonparams.addProperty("MultiplaySessionKey", multiplaySessionKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiCall.createApiCall(digiPlayerView.getContext()).doPostRequest("play/checkmultiplay", jsonparams, new IResponseListener() {
            @Override
            public void onSuccess(BaseResponseData responseData, String requestUrl) {
                if (handlerCheckMultiPlay != null) {
                    handlerCheckMultiPlay.removeCallbacks(checkMultiPlayRunnable);
                    handlerCheckMultiPlay.postDelayed(checkMultiPlayRunnable, mCheckMultiPlayDuration);
                }
            }

            @Override
            public void onCompleted(String url) {

            }

            @Override
            public void onFailure(Throwable ex, String url) {
                if (mCyneriaPlayer != null && mCyneriaPlayer.getPlayer() != null) {
                    mCyneriaPlayer.releasePlayer();
                }
                Application.getInstance().setLogin(false);
            }

            @Override
            public void serverError(Response response, String Message, int responseCode) {

            }

        }, ResponseStatus.class, API_CALL_MULTIPLAYREQUEST);
    }

    private void setLanguage() {
    }

    /*
    Free To play
    * */

    private void setCountDownTimer(String expirationTime, String requestTime) {
        // Counts down the difference between the two times parsed with the same pattern; a
        // ParseException is only printed and no timer starts.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'hh:mm:ss.SSSX");
        Date requestDate = null;
        try {
            requestDate = formatter.parse(requestTime);
            Date expirationDate = formatter.parse(expirationTime);
            // Example: request 10:00:00.000 and expiration 10:15:00.000 give 900,000 ms, a
            // 15-minute countdown.
            Long diff = expirationDate.getTime() - requestDate.getTime();
            Log.d("TimerCount", String.valueOf(diff));
            startTimer(diff);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Strips the panel of its child views, hides the action bar and detaches the touch listener,
     * so the overlay cannot be brought back after the preview ends.
     */
    private void hidePlayerControllerViewAndListeners() {
        controlPanel.removeAllViews();
        playerActionBar.setVisibility(View.GONE);
        digiPlayerView.setOnTouchListener(null);
    }

    /**
     * Acts only when a timer was created; it also hides the countdown banner.
     */
    private void cancelCountDownTimer() {
        if (countDownTimer != null) {
            llFreeToPlay.setVisibility(View.GONE);
            countDownTimer.cancel();
        }
    }

    /**
     * Ticks once a second with the remaining time as HH:MM:SS; when it ends it pauses playback and
     * shows the subscribe prompt instead of the controls.
     */
    public void startTimer(Long mili) {
        countDownTimer = new CountDownTimer(mili, 1000) {
            public void onTick(long millisUntilFinished) {
                // Example: 3,725,000 ms gives 1 hour, 62 − 60 = 2 minutes and 3,725 − 3,720 = 5
                // seconds, shown as "01:02:05".
                String digit = String.format("%02d:%02d:%02d",
                        TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) -
                                TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
                txtFreeToPlay.setText(digit);
            }

            // Shows the subscribe prompt, hides the banner, pauses the bound player, hides the
            // spinner and removes the controls.
            public void onFinish() {

                llGoSubscribe.setVisibility(View.VISIBLE);
                llFreeToPlay.setVisibility(View.GONE);
                if (digiPlayerView != null) {
                    digiPlayerView.getPlayer().pause();
                }
                Helper.makeMeGone(pbPlayer);
                hidePlayerControllerViewAndListeners();

                // Subscribe opens LoginActivity with the subscription-redirect extras, clearing
                // activities above it.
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

                // Later starts HomeScreenActivity in a new, cleared task, which leaves this
                // player.
                btnLater.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        llGoSubscribe.setVisibility(View.GONE);
                        Intent intent = new Intent(requireContext(), HomeScreenActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        requireContext().startActivity(intent);
                    }
                });
            }
        }.start();
    }


}
