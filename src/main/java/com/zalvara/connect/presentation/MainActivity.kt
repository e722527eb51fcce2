/*
 * Hosts the app's main screen. It connects a navigation host to the toolbar and bottom navigation,
 * reads the stored login user, init data and saved token from the data store on create and on each
 * resume, and reacts to the view model's login state. A successful state stores the user's token,
 * JSON and spoiler setting, sets up analytics and opens the player once for a pending deep link,
 * while failure states show an error dialog. It also drives the Chromecast mini player: onResume
 * registers a session listener and rebuilds the mini player from the cast manager's title,
 * subtitle, image and detail, and onPause removes the listener. While a cast session is connected,
 * the hardware volume keys change the cast volume.
 */
package com.zalvara.connect.presentation

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.media.AudioManager
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.WindowCompat
import androidx.mediarouter.app.MediaRouteButton
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController
import com.zalvara.connect.R
import com.zalvara.connect.domain.uiModel.init.InitUi
import com.zalvara.connect.domain.uiModel.login.login.LoginUserUi
import com.zalvara.connect.extensions.collectWhenCreated
import com.zalvara.connect.extensions.fadeIn
import com.zalvara.connect.extensions.fadeOut
import com.zalvara.connect.extensions.gSon
import com.zalvara.connect.extensions.hideWithAnim
import com.zalvara.connect.extensions.loadImageFromUrl
import com.zalvara.connect.extensions.makeMeGone
import com.zalvara.connect.extensions.makeMeVisible
import com.zalvara.connect.extensions.showWithAnim
import com.zalvara.connect.extensions.toJson
import com.zalvara.connect.extensions.toUpperCase
import com.zalvara.connect.frameworks.network.remote.AuthInterceptor
import com.zalvara.connect.frameworks.network.remote.data_store.DataStoreRepositoryImpl
import com.zalvara.connect.luigiPlayer.player.PlayerActivity
import com.zalvara.connect.presentation.player.base.options.PlayerChromecastControlView
import com.zalvara.connect.presentation.player.base.options.PlayerChromecastStopView
import com.zalvara.connect.presentation.player.match.MatchVideoData
import com.zalvara.connect.presentation.sdk.appsflyer.AppsFlyerHelper
import com.zalvara.connect.presentation.sdk.braze.BrazeHelper
import com.zalvara.connect.presentation.sdk.firebase.FirebaseHelper
import com.zalvara.connect.presentation.utils.dialog.DialogHelper
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.Session
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.reflect.TypeToken
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import app.main.BaseActivity
import app.main.BackPressedCallback
import app.main.DestinationChangedListener
import app.main.MainActivityActions
import app.cast.ChromecastManager
import callbacks.CallbackDispatcher
import databinding.ActivityMainBinding
import overlay.ChromecastOverlay
import device.DeviceUtils
import com.zalvara.connect.presentation.utils.PreferenceKeys
import app.ui.support.applyWindowInsets
import analytics.Logger

@AndroidEntryPoint
class MainActivity : BaseActivity(0) {
    val viewModel: MainActivityViewModel by viewModels()
    @Inject
    lateinit var chromecastManager: ChromecastManager
    /**
     * Added to the cast manager in onResume and removed in onPause, so it is registered only while
     * the activity is in the foreground.
     */
    private val sessionListener = CallbackDispatcher(this, 28)
    /**
     * Null whenever no mini player exists; setupMiniPlayer creates it, closeMiniPlayer(true) drops
     * it, and updateMiniPlayerInfo does nothing while it is null.
     */
    var miniPlayer: ChromecastOverlay? = null
    /**
     * Set only when the mini player's content has the mediaRouteButtonOverlay view; nothing here
     * clears it.
     */
    var mediaRouteIcon: ImageView? = null
    val cache = LinkedHashMap<Any, Any>()

    @Inject
    lateinit var dataStoreRepository: DataStoreRepositoryImpl
    @Inject
    lateinit var brazeHelper: BrazeHelper

    @Inject
    lateinit var appsFlyerHelper: AppsFlyerHelper

    @Inject
    lateinit var firebaseHelper: FirebaseHelper

    /**
     * initUi and savedToken are reloaded from the data store in both onCreate and onResume;
     * savedToken is passed to analytics as the device ID.
     */
    var initUi: InitUi? = null
    var savedToken: String? = null

    /* ---------- view-binding ---------- */
    private lateinit var appBarConfiguration: AppBarConfiguration
    lateinit var binding: ActivityMainBinding
    lateinit var navController: NavController
    /**
     * Reloaded from the stored JSON in onCreate and onResume, like initUi.
     */
    var loginUser: LoginUserUi? = null
    /** Set by the TV guide's reminder toggle before it opens My List, so the list starts on reminders. */
    var isReminderSelected = false


    companion object {
        /**
         * Lives in the companion, so it is shared by all instances and keeps its value after this
         * activity is destroyed; it is set from initUi's current country code, or "" when that is
         * missing.
         */
        var countryCode = ""
    }

    /**
     * Kept as a single lambda instance so the same reference can be added to and later removed
     * from volumeListeners; a new lambda at each call would not match on removal.
     */
    private val chromecastListener: (Any?) -> Unit = { MainActivityActions(this, 6)() }

    /**
     * Intercepts only key-down events for volume up and down, and only while a cast session exists
     * and is connected; key-up events, other keys and the no-session case fall through to super.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN &&
            (event.keyCode == KeyEvent.KEYCODE_VOLUME_UP ||
                    event.keyCode == KeyEvent.KEYCODE_VOLUME_DOWN)) {
            val session: Session? = chromecastManager.currentSession()

            if (session != null && session.isConnected) {
                val up  = event.keyCode == KeyEvent.KEYCODE_VOLUME_UP

                // The returned value is scaled by the local stream maximum, e.g. 0.5 with a
                // maximum of 15 gives 7 (7.5 truncated), and 1.2 would give 18, capped to 15.
                val vol = chromecastManager.volumeFor(up)
                if (vol != null) {
                    val audio = getSystemService(AUDIO_SERVICE) as AudioManager
                    val max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
                    val level = (vol * max).toInt().coerceAtMost(max)

                    chromecastManager.volumeLevel = level
                    // The local music stream is set to the same level, and FLAG_SHOW_UI shows the
                    // system volume panel for it.
                    audio.setStreamVolume(AudioManager.STREAM_MUSIC, level, AudioManager.FLAG_SHOW_UI)
                }
                // The key is consumed even when no volume was returned, so the default volume
                // handling never runs while a session is connected.
                return true
            }
        }
        return super.dispatchKeyEvent(event)
    }
    /**
     * The last four metadata values bound into the mini player; updateMiniPlayerInfo compares
     * against them, and closeMiniPlayer(true) resets them to null so the next update rebinds.
     */
    private var lastTitle: String? = null
    private var lastSubtitle: String? = null
    private var lastImageUrl: String? = null
    private var lastDetail: String? = null

    /**
     * Enabled only while a cast session exists: onCreate sets the initial state and onResume
     * updates it.
     */
    var backPressCallback: BackPressedCallback? = null

    /**
     * Builds a new overlay in miniPlayerLayout from the cast manager's current metadata, with
     * three action callbacks, and attaches the volume listener only if the overlay contains the
     * route button.
     */
    fun setupMiniPlayer() {
        val co = binding.miniPlayerLayout as CoordinatorLayout
        val title = chromecastManager.title ?: ""
        val subtitle = chromecastManager.subtitle ?: ""
        miniPlayer = DeviceUtils.createMiniPlayer(
            co,
            this,
            title,
            subtitle,
            chromecastManager.imageUrl,
            chromecastManager.detail,
            MainActivityActions(this, 8),
            MainActivityActions(this, 9),
            MainActivityActions(this, 10)
        )

        // The overlay is shown only when the full Chromecast frame is not visible, so the two are
        // never shown together from here.
        if (binding.chromecastBinding.chromecastFrame.visibility != View.VISIBLE) {
            miniPlayer?.show()
        }

        val rowIcon = miniPlayer?.contentView?.findViewById<ImageView>(R.id.mediaRouteButtonOverlay)
        if (rowIcon != null) {
            mediaRouteIcon = rowIcon
            chromecastManager.volumeListeners += chromecastListener
        } else {
            chromecastManager.volumeListeners -= chromecastListener
        }
        // Forced because the new overlay starts unbound even when the cached last values still
        // match the current metadata.
        updateMiniPlayerInfo(true)
    }

    fun hideChromecastFrame() {
        binding.chromecastBinding.chromecastFrame.fadeOut { MainActivityActions(this, 7).invoke() }
    }

    /**
     * Always sets the overlay to state 3; only with finish true is the overlay released, the
     * volume listener removed and the cached metadata cleared.
     */
    fun closeMiniPlayer(finish: Boolean) {
        miniPlayer?.setState(3)
        if (finish) {
            miniPlayer = null
            chromecastManager.volumeListeners -= chromecastListener
            lastTitle = null
            lastSubtitle = null
            lastImageUrl = null
            lastDetail = null
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // The orientation is requested before super.onCreate: tablets are locked to landscape, and
        // phones not already in portrait are switched to portrait.
        if (DeviceUtils.isTablet(this)) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        } else if (resources.configuration.orientation != Configuration.ORIENTATION_PORTRAIT) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        super.onCreate(savedInstanceState)
        // Lets content draw behind the system bars; the root view's insets are then passed to
        // applyWindowInsets.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        applyWindowInsets(2131099685, binding.root)

        /* ---------- toolbar ---------- */
        setSupportActionBar(binding.toolbar)

        /* ---------- NavHost & AppBarConfiguration ---------- */
        val navHost =
            supportFragmentManager.findFragmentById(R.id.homeContent)
                    as NavHostFragment
        // Must be assigned before the bottom navigation, action bar, destination listener and
        // handleDeepLink use it below.
        navController = navHost.navController

        (binding.bottomNav as BottomNavigationView).setupWithNavController(navController)

        // On the five listed destinations the action bar shows no up arrow. The fallback returns
        // false, so navigateUp reports not handled when there is nothing to pop.
        appBarConfiguration = AppBarConfiguration.Builder(
            2131362946, 2131362944, 2131362949, 2131362951, 2131362941   // top-level screens
        )
            .setOpenableLayout(null)   // no drawer
            .setFallbackOnNavigateUpListener { false }       // no other behaviour
            .build()

        // switch the ActionBar up arrow automatically
        setupActionBarWithNavController(navController, appBarConfiguration)
        navController.addOnDestinationChangedListener(DestinationChangedListener(this))
        setStatusBarAndSystemNavigationColor(2131099685)
        /* ---------- read static prefs ---------- */
        runBlocking {
            loginUser =
                gSon.fromJson<LoginUserUi>(
                    dataStoreRepository.readString(PreferenceKeys.loginUser).first(),
                    object : TypeToken<LoginUserUi>() {}.type
                )
            initUi =
                gSon.fromJson<InitUi?>(
                    dataStoreRepository.readString(PreferenceKeys.initUi).first(),
                    object : TypeToken<InitUi>() {}.type
                )
            savedToken = dataStoreRepository.readString(PreferenceKeys.savedToken).first()
            countryCode = initUi?.CurrentCountry?.Code ?: ""
        }

        /* ---------- collect login UI state ---------- */
        viewModel.uiState.collectWhenCreated(this) { state ->
            // Status ordinals: 4 carries the login data, 2 and 3 show the error dialog
            when (state.state.ordinal) {
                // On this state, analytics are first set up with the user, the saved token as
                // device ID and the init language, and then the session data is written.
                4 -> {
                    Logger.setUpAnalytics(
                        brazeHelper = brazeHelper,
                        appsFlyerHelper = appsFlyerHelper,
                        firebaseHelper = firebaseHelper,
                        user = state.data?.User,
                        deviceID = savedToken,
                        language = initUi?.Language
                    )
                    runBlocking {
                        // A missing access token is stored as an empty string and a missing
                        // spoiler setting as false.
                        viewModel.saveStringToDataStore(state.data?.User?.accessToken ?: "",  AuthInterceptor.tokenKey, null)
                        viewModel.saveStringToDataStore(state.data?.User.toJson(),  PreferenceKeys.loginUser, null)
                        viewModel.saveBooleanToDataStore(state.data?.User?.spoilerMode ?: false,  PreferenceKeys.spoilerMode)
                    }

                    // This flag lets the player open only once for a deep link even if the state
                    // is emitted again; both failure branches clear it so a later success can open
                    // it.
                    if (!viewModel.isDeepLinkHandled) {
                        viewModel.isDeepLinkHandled = true
                        // Now navigate based on the type and populated data
                        if (state.data?.User != null) {
                            // For VOD the player gets an id from vodId, keeping MatchVideoData's
                            // default id when vodId is null; otherwise it gets the event ID as its
                            // source.
                            if (viewModel.isVod) {
                                PlayerActivity.openPlayer(
                                    this,
                                    MatchVideoData().apply { id = viewModel.vodId ?: id }
                                )
                            }
                            else {
                                PlayerActivity.openPlayer(this, MatchVideoData().apply { source = viewModel.eventId })
                            }
                        }
                    }
                }

                // Both failure statuses take the same path: they reset the deep-link flag and show
                // the error dialog with the state's message.
                2 -> {
                    viewModel.isDeepLinkHandled = false // Reset for next potential attempt
                    (dialogHelper.get() as DialogHelper).showErrorDialog(
                        this,
                        state.messege,
                        navController,
                        this,
                        false
                    )
                }
                3 -> {
                    viewModel.isDeepLinkHandled = false
                    (dialogHelper.get() as DialogHelper).showErrorDialog(
                        this,
                        state.messege,
                        navController,
                        this,
                        false
                    )
                }
                else -> {}
            }
        }

        handleDeepLink(navController)

        // Starts enabled only if a cast session exists at creation. Because it is added with this
        // activity as the lifecycle owner, the dispatcher drops it when the activity is destroyed.
        backPressCallback = BackPressedCallback(
            this,
            chromecastManager.currentSession() != null,      // enabled flag
            0
        ).also { onBackPressedDispatcher.addCallback(this, it) }

        /* cast integration */
        CastButtonFactory.setUpMediaRouteButton(this, MediaRouteButton(this))

    }

    /**
     * Paired with addSessionListener in onResume, so session events arrive only while the activity
     * is resumed.
     */
    override fun onPause() {
        super.onPause()
        chromecastManager.sessionListeners.remove(sessionListener)
    }

    override fun onDestroy() {
        // Removed before destruction because the lambda captures this activity, and the cast
        // manager would otherwise keep holding it.
        chromecastManager.volumeListeners -= chromecastListener
        super.onDestroy()
    }

    /**
     * Rereads the same four stored values as onCreate, so they reflect the data store each time
     * the activity returns.
     */
    override fun onResume() {
        super.onResume()

        /* ---------- read static prefs ---------- */
        runBlocking {
            loginUser =
                gSon.fromJson<LoginUserUi>(
                    dataStoreRepository.readString(PreferenceKeys.loginUser).first(),
                    object : TypeToken<LoginUserUi>() {}.type
                )
            initUi =
                gSon.fromJson<InitUi?>(
                    dataStoreRepository.readString(PreferenceKeys.initUi).first(),
                    object : TypeToken<InitUi>() {}.type
                )
            savedToken = dataStoreRepository.readString(PreferenceKeys.savedToken).first()
            countryCode = initUi?.CurrentCountry?.Code ?: ""
        }

        chromecastManager.addSessionListener(sessionListener)

        // With no session, back handling is turned off and the mini player is fully closed; with a
        // session, back handling is turned on.
        if (chromecastManager.currentSession() == null) {
            backPressCallback?.isEnabled = false
            closeMiniPlayer(true)
        } else {
            backPressCallback?.isEnabled = true

            if (binding.chromecastBinding.chromecastFrame.visibility != View.VISIBLE) {
                // The old overlay and cached metadata are discarded first, so the mini player is
                // rebuilt fresh, and only when the cast manager has a non-empty title.
                closeMiniPlayer(true)
                val title = chromecastManager.title
                if (!title.isNullOrEmpty()) {
                    // Show the mini player only when there is a title
                    setupMiniPlayer()
                }
            }
        }
    }
    /* ---------- Up button / gesture ---------- */
    override fun onSupportNavigateUp(): Boolean =
        navController.navigateUp(appBarConfiguration)

    /** A screen's own back button: goes back the way the system back key does. */
    fun handleBackPress(view: View?) = onBackPressedDispatcher.onBackPressed()

    /**
     * The right-hand container is toggled only on tablets and only if the binding has one. The
     * toolbar changes at once, while the bottom navigation is animated.
     */
    fun updateViewVisibility(showToolbar: Boolean, showBottomNav: Boolean, showRightLayout: Boolean) {
        if (DeviceUtils.isTablet(this)) {
            if (showRightLayout) {
                binding.extraContainer?.makeMeVisible()
            } else {
                binding.extraContainer?.makeMeGone()
            }
        }
        if (showToolbar) {
            binding.toolbar.makeMeVisible()
        } else {
            binding.toolbar.makeMeGone()
        }

        if (showBottomNav) {
            binding.bottomNav.showWithAnim()
        } else {
            binding.bottomNav.hideWithAnim()
        }
    }

    fun selectBottomNavItem(itemId: Int) {
        // Setting the selected item goes through the listener installed by setupWithNavController,
        // so it also navigates to that item's destination.
        binding.bottomNav.selectedItemId = itemId
    }

    /**
     * Only acts when the bottom navigation is hidden and the current destination is one of the
     * five listed IDs; a null destination is not in the set, so nothing changes.
     */
    fun showBottomNavForDestination() {
        if (binding.bottomNav.visibility != View.VISIBLE) {
            val currentDestination = navController.currentDestination?.id
            val isBottomNavDestination = currentDestination in setOf(
                2131362658,
                2131362594,
                2131363157,
                2131363405,
                2131361842
            )
            if (isBottomNavDestination) {
                binding.bottomNav.showWithAnim()
            }
        }
    }

    fun showChromecastView(miniPlayerLayout: ConstraintLayout) {
        val container = binding.chromecastBinding.chromecastFrame
        // Removing the old child first keeps the frame holding a single Chromecast view.
        container.removeAllViews()                     // clear the previous view
        container.addView(miniPlayerLayout)
        container.fadeIn()
    }

    /**
     * Adds without removing existing children, so repeated calls stack views; nothing happens when
     * the binding has no extra container.
     */
    fun setExtraView(layout: View) {
        val container = binding.extraContainer
        container?.addView(layout)
    }

    // Reuse last data to avoid rebinding mini UI when nothing changed.
    fun updateMiniPlayerInfo(force: Boolean = false) {
        val view = miniPlayer ?: return  // bail early if no mini player

        val title = chromecastManager.title ?: ""
        val subtitle = chromecastManager.subtitle ?: ""
        val imageUrl = chromecastManager.imageUrl
        val detail = chromecastManager.detail

        // Early exit if all four unchanged (unless forced)
        if (!force &&
            title == lastTitle &&
            subtitle == lastSubtitle &&
            imageUrl == lastImageUrl &&
            detail == lastDetail
        ) {
            return
        }

        // Update cached
        lastTitle = title
        // The cache is updated before binding, so the next call with the same values returns
        // early.
        lastSubtitle = subtitle
        lastImageUrl = imageUrl
        lastDetail = detail

        val contentView = view.contentView

        // Null titles and subtitles were already turned into "", so these fields are cleared
        // rather than left with stale text.
        contentView.findViewById<TextView>(R.id.textTitle)?.text = title.toUpperCase()
        contentView.findViewById<TextView>(R.id.textSubtitle)?.text = subtitle.toUpperCase()

        val mediaDetail = contentView.findViewById<TextView>(R.id.mediaDetail)
        // Detail text is shown only when non-empty; otherwise the view is hidden and its text
        // cleared.
        if (!detail.isNullOrEmpty()) {
            mediaDetail?.visibility = View.VISIBLE
            mediaDetail?.text = detail
        } else {
            mediaDetail?.visibility = View.GONE
            mediaDetail?.text = ""
        }

        // An empty or null URL leaves whatever image was loaded earlier in place.
        if (!imageUrl.isNullOrEmpty()) {
            contentView.findViewById<ImageView>(R.id.mediaImage)?.loadImageFromUrl(imageUrl)
        }
    }


    /**
     * Layout ID 1 builds the stop view and 2 builds the control view, each with the cast manager
     * and four callbacks (the stop view's fourth is null); any other ID returns null.
     */
    fun createChromecastView(layoutID: Int): ConstraintLayout? {
        return when (layoutID) {
            1 -> PlayerChromecastStopView(
                this,
                chromecastManager,
                MainActivityActions(this, 11),
                MainActivityActions(this, 12),
                MainActivityActions(this, 13),
                null
            )
            2 -> PlayerChromecastControlView(
                this,
                chromecastManager,
                MainActivityActions(this, 0),
                MainActivityActions(this, 1),
                MainActivityActions(this, 2),
                MainActivityActions(this, 3)
            )

            else -> null
        }
    }
}
