/*
 * Drives the player screen end to end under Robolectric against a local backend. Each test builds
 * a MainShell on its server and opens a link with handleDeepLink. It then starts
 * BasePlayerActivity from the intent that the shell's activity fired. Playback is confirmed by
 * recording the PlayerView's state changes from the moment a listener is added and passing them to
 * the backend's untilPlaying wait. Taps go through the app's own views (rails, option rows,
 * sheets, notice buttons). The tests then read back the player's media URI, title, track
 * parameters or the intents it started.
 */
package com.zalvara.connect.presentation.player.base

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.facebook.FacebookSdk
import com.zalvara.connect.R
import com.zalvara.connect.data.datasource.login.LoginRemoteDataSource
import com.zalvara.connect.domain.models.base.State
import com.zalvara.connect.domain.models.login.Login
import com.zalvara.connect.domain.request.login.LoginRequest
import com.zalvara.connect.frameworks.network.remote.AuthInterceptor
import com.zalvara.connect.luigiPlayer.player.PlayerActivity
import com.zalvara.connect.luigiPlayer.player.PlayerView
import com.zalvara.connect.luigiPlayer.player.tracks.TrackManager
import com.zalvara.connect.presentation.handleDeepLink
import com.zalvara.connect.presentation.player.base.infoViews.FreePreviewInfoView
import com.zalvara.connect.presentation.player.base.options.PlayerTrackSelectorView
import com.zalvara.connect.presentation.player.liveTv.options.LiveTvSelectorView
import com.zalvara.connect.presentation.subscription.packages.SelectAPlanFragment
import kotlinx.coroutines.runBlocking
import localapi.LocalApiServer
import localapi.MainShell
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The player's jobs from a link or a home poster, with taps on the player's own controls: a VOD
 * (9.3), switching channel and the in-player guide (9.4), a track (9.8), the free preview (9.10),
 * share (9.11) and picture-in-picture (9.12).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class PlayerJobsTest {
    /**
     * JUnit builds a new test instance for each test method, so every test starts its own backend
     * here, and stop shuts it down after that test.
     */
    private val server = LocalApiServer.start()

    @After
    fun stop() = server.stop()

    /**
     * With subscriber set, the demo account logs in through the login data source and its access
     * token is saved under the interceptor's token key, so later requests go out as that user.
     * runBlocking makes sure the token is stored before the shell is returned. The cast to
     * SuccessState makes a failed login throw here instead of letting the test run on as a guest.
     */
    private fun shell(subscriber: Boolean = false) = MainShell(server).also { shell ->
        // The player's dialog helper holds the sign-in SDK's login manager, which its manifest provider starts on a device.
        FacebookSdk.setApplicationId("0"); FacebookSdk.setClientToken("0"); @Suppress("DEPRECATION") FacebookSdk.sdkInitialize(shell.backend.context)
        if (subscriber) runBlocking {
            val login = LoginRemoteDataSource(shell.backend.client()).login(LoginRequest("demo@zalvara.test", "Passw0rd!", 1)) as State.SuccessState<*>
            // A missing User or AccessToken in the answer ends the test with a
            // NullPointerException.
            shell.backend.dataStore.saveString(AuthInterceptor.tokenKey, (login.data as Login).User!!.AccessToken!!)
        }
    }

    /** Opens [link] as the app does (DeepLinkHandler) and starts the player screen it asks for. */
    private fun MainShell.open(link: String): ActivityController<BasePlayerActivity> {
        // For a player link, handleDeepLink starts an activity. Robolectric records that intent
        // instead of launching it, which is why the next line builds the activity by hand.
        activity.handleDeepLink(nav, link)
        // nextStartedActivity takes the most recent recorded intent. setup() carries the new
        // activity through create, start and resume so its views are live.
        return Robolectric.buildActivity(BasePlayerActivity::class.java, shadowOf(activity).nextStartedActivity).setup()
    }

    /** The player's states from now on. */
    private fun PlayerView.states() = mutableListOf<PlayerView.State>().also { states ->
        addListener(object : PlayerView.Listener {
            override fun onStateChanged(view: PlayerView, state: PlayerView.State) { states += state }
        })
    }

    /**
     * Returns the backend's verdict on whether playback started, judged from the recorded states
     * and, when given, the view itself.
     */
    private fun MainShell.plays(states: List<PlayerView.State>, view: PlayerView? = null) = backend.untilPlaying(states, view)

    /**
     * The holder at index must already be bound, so callers scroll to it and run the looper first;
     * an unbound position makes the !! throw.
     */
    private fun RecyclerView.tap(index: Int) = findViewHolderForAdapterPosition(index)!!.itemView.performClick()

    /**
     * Runs every task already due on the paused main looper, without moving its clock on.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** 9.3: a VOD plays from its link and from its home poster (a video without an event), with its title. */
    @Test
    fun aVodPlaysFromItsLinkAndItsPoster() {
        val shell = shell()
        // Only the activity is kept here. The poster half of the test keeps its controller because
        // it needs it for the configuration change.
        val link = shell.open("apac://app.example/vod/vod-9004").get()
        val linkStates = link.playerView.states()
        assertTrue(shell.plays(linkStates, link.playerView))
        // The loaded item's URI must lie under the requested VOD's media path, and the title must
        // be the catalogue title.
        assertTrue(link.playerView.player!!.currentMediaItem!!.localConfiguration!!.uri.toString().contains("media/vod-9004/"))
        assertEquals("Harbour Open: Final highlights", link.playerView.title)

        // The shell's current screen is still the home fragment while the player runs in its own
        // activity; the cast fails if it is not.
        val home = shell.screen as com.zalvara.connect.presentation.core.home.HomeFragment
        assertTrue(shell.until { (home.binding?.recyclerView?.adapter?.itemCount ?: 0) > 0 })
        val rows = home.binding!!.recyclerView
        // This is the first home row of type 6 in the view model's current list. If there is none
        // the result is -1, and the indexing below throws.
        val position = home.viewModel.homeStateFlow.value!!.indexOfFirst { it.type == 6 }
        rows.scrollToPosition(position)
        // The rail shows every highlight the backend lists; the poster tapped is vod-9004's.
        val highlights = home.viewModel.homeStateFlow.value!![position].data!!.items!!
        // Waits until the nested rail's adapter holds every item of that row's data, so the index
        // of vod-9004 in the data is also its adapter position.
        assertTrue(shell.until { rows.findViewHolderForAdapterPosition(position)?.itemView?.findViewById<RecyclerView>(R.id.rvContent)?.adapter?.itemCount == highlights.size })
        val posters = rows.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<RecyclerView>(R.id.rvContent)!!
        val index = highlights.indexOfFirst { it.id == "vod-9004" }
        posters.scrollToPosition(index)
        // Scrolling alone does not bind the holder; idling lets the layout pass run before the
        // tap.
        idle()
        posters.tap(index)
        // Tapping a poster starts the player with an intent, just as a link does. The controller
        // is kept so the rotation below can be delivered to the activity.
        val controller = Robolectric.buildActivity(BasePlayerActivity::class.java, shadowOf(shell.activity).nextStartedActivity).setup()
        val poster = controller.get()
        assertTrue(shell.plays(poster.playerView.states(), poster.playerView))
        assertTrue(poster.playerView.player!!.currentMediaItem!!.localConfiguration!!.uri.toString().contains("media/vod-9004/"))
        assertEquals("Harbour Open: Final highlights", poster.playerView.title)
        // The controls of a VOD carry no LIVE label, in portrait and landscape.
        poster.playerView.showControls(true)
        // isShown is false if this view or any ancestor is hidden, so the controls must be shown
        // first for the check to mean anything.
        assertFalse(poster.playerView.playerControlsView.findViewById<View>(R.id.isLiveView)!!.isShown)
        shell.snap("player-vod", poster)
        // The leading plus adds the landscape qualifiers to the current ones, and
        // configurationChange delivers the new configuration through the controller.
        RuntimeEnvironment.setQualifiers("+w640dp-h360dp-land")
        controller.configurationChange()
        poster.playerView.showControls(true)
        assertFalse(poster.playerView.playerControlsView.findViewById<View>(R.id.isLiveView)!!.isShown)
        shell.snap("player-vod-landscape", poster)
    }

    /** 9.3: a link opened while the player shows a VOD loads its channel in the same screen, which stays open. */
    @Test
    fun aLinkToAnotherVideoLoadsInTheOpenPlayer() {
        val shell = shell()
        val controller = shell.open("apac://app.example/vod/vod-9004")
        val player = controller.get()
        assertTrue(shell.plays(player.playerView.states(), player.playerView))
        // The second link is raised while the player is open, and the shell's activity records
        // another player intent.
        shell.activity.handleDeepLink(shell.nav, "apac://app.example/channel/103")
        // newIntent hands that intent to the already open player instead of building a second
        // activity, so the same screen must switch its content.
        controller.newIntent(shadowOf(shell.activity).nextStartedActivity)
        // On the nullable chain, toString gives "null" until an item is loaded, so the wait keeps
        // polling rather than throwing.
        assertTrue(shell.until { player.playerView.player?.currentMediaItem?.localConfiguration?.uri.toString().contains("media/103/") })
        assertTrue(shell.plays(listOf(), player.playerView))
        // Switching content must not close the player.
        assertFalse(player.isFinishing)
    }

    /** 9.4: the live-TV row's guide lists the channel's programmes; its channel list switches to another channel. */
    @Test
    fun theGuideListsTheProgrammesAndTheChannelListSwitchesChannel() {
        // Runs signed in as the demo account, unlike the other channel tests, which run as guests.
        val shell = shell(subscriber = true)
        val player = shell.open("apac://app.example/channel/103").get()
        val view = player.playerView
        assertTrue(shell.plays(view.states(), view))
        view.showControls(true)
        val row = view.playerControlsView.findViewById<RecyclerView>(R.id.liveTvOptionsRecycler)!!
        // The row's second item must be bound too, because the channel list is opened from index 1
        // later on.
        assertTrue(shell.until { row.findViewHolderForAdapterPosition(1) != null })
        row.tap(0)
        // Tapping an option row puts its selector as the first child of the options frame; here
        // the guide is at index 0.
        val guide = view.viewBinding.playerLayer.optionsFrame.getChildAt(0) as LiveTvSelectorView
        // Programmes arrive asynchronously, so the wait covers both the loaded data and at least
        // one bound row.
        assertTrue("programmes", shell.until { guide.getPrograms().isNotEmpty() && guide.findViewById<RecyclerView>(R.id.recyclerView)!!.childCount > 0 })
        assertTrue(guide.getPrograms().all { it.channelId == "103" })
        shell.snap("player-guide", player)

        view.showControls(true)
        assertTrue(shell.until { row.findViewHolderForAdapterPosition(1) != null })
        row.tap(1)
        val channels = view.viewBinding.playerLayer.optionsFrame.getChildAt(0) as LiveTvSelectorView
        val list = channels.findViewById<RecyclerView>(R.id.recyclerView)!!
        // More than one channel is needed so that a different one can be chosen.
        assertTrue("channels on air", shell.until { (list.adapter?.itemCount ?: 0) > 1 && list.childCount > 0 })
        shell.snap("player-channels", player)
        // Scrolling to each position and idling binds its holder in turn. The first channel whose
        // play button is visible is picked, and first() throws if no channel has one.
        val other = (0 until list.adapter!!.itemCount).first {
            list.scrollToPosition(it); idle()
            list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<View>(R.id.playButton)!!.visibility == View.VISIBLE
        }
        // Recording starts before the click so the states of the switch itself are caught.
        val switched = view.states()
        list.findViewHolderForAdapterPosition(other)!!.itemView.findViewById<View>(R.id.playButton)!!.performClick()
        assertTrue(shell.plays(switched))
        assertFalse(view.player!!.currentMediaItem!!.localConfiguration!!.uri.toString().contains("media/103/"))
    }

    /** 9.8: the options row's settings open the track sheet; a quality picked there is the player's. */
    @Test
    fun theOptionsRowPicksAQuality() {
        val shell = shell()
        val player = shell.open("apac://app.example/channel/103").get()
        val view = player.playerView
        assertTrue(shell.plays(view.states(), view))
        view.showControls(true)
        val options = view.playerControlsView.findViewById<RecyclerView>(R.id.optionsRecycler)!!
        assertTrue(shell.until { options.findViewHolderForAdapterPosition(0) != null })
        // Taps the first option of kind 5. An absent kind gives index -1, and the tap's holder
        // lookup then fails.
        options.tap(view.playerControlsView.options.indexOfFirst { it.kind == 5 })
        val sheet = view.viewBinding.playerLayer.optionsFrame.getChildAt(0) as PlayerTrackSelectorView
        val rows = sheet.findViewById<RecyclerView>(R.id.recyclerView)!!
        idle()
        // TRACK_VIDEO.index is the video row's adapter position. Clicking it fills the same
        // recycler with the quality rows, and the idle below binds them.
        rows.findViewHolderForAdapterPosition(PlayerTrackSelectorView.TrackType.TRACK_VIDEO.index)!!.itemView.findViewById<View>(R.id.trackLayout)!!.performClick()
        idle()
        val high = TrackManager.VideoTrackOptions.HighQuality
        // The quality rows are looked up by the enum ordinal, so HighQuality's ordinal is taken as
        // its adapter position.
        rows.findViewHolderForAdapterPosition(high.ordinal)!!.itemView.findViewById<View>(R.id.root_layout)!!.performClick()
        assertEquals(high, view.trackManager.activeVideoTrackOption)
        // The chosen quality must reach both the track manager and the player's track selection
        // parameters as this minimum video bitrate.
        assertEquals(1_495_000, view.player!!.trackSelectionParameters.minVideoBitrate)
        // Opened again, the quality rows check the one applied.
        assertTrue(shell.until { view.viewBinding.playerLayer.optionsFrame.childCount == 0 })
        view.showControls(true)
        assertTrue(shell.until { options.findViewHolderForAdapterPosition(0) != null })
        options.tap(view.playerControlsView.options.indexOfFirst { it.kind == 5 })
        val again = (view.viewBinding.playerLayer.optionsFrame.getChildAt(0) as PlayerTrackSelectorView).findViewById<RecyclerView>(R.id.recyclerView)!!
        idle()
        again.findViewHolderForAdapterPosition(PlayerTrackSelectorView.TrackType.TRACK_VIDEO.index)!!.itemView.findViewById<View>(R.id.trackLayout)!!.performClick()
        assertTrue(shell.until { again.findViewHolderForAdapterPosition(1) != null })
        // On reopening, row 0 must carry the check and row 1 must not.
        assertEquals(listOf(View.VISIBLE, View.GONE), (0..1).map { again.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<View>(R.id.check)!!.visibility })
        shell.snap("player-tracks", player)
    }

    /** 9.10: a guest on a paid channel with a free preview (play/play offers one) is offered it; watching it plays. */
    @Test
    fun aGuestIsOfferedTheFreePreviewAndWatchesIt() {
        val shell = shell()
        val player = shell.open("apac://app.example/channel/102").get()
        // The guest gets the free-preview notice instead of playback.
        assertTrue(shell.until { player.playerView.currentInfoView is FreePreviewInfoView })
        shell.snap("player-free-preview", player)
        // Recording starts before the notice's button is clicked, so the preview's own start is
        // caught.
        val states = player.playerView.states()
        (player.playerView.currentInfoView as FreePreviewInfoView).binding.btnLogin.performClick()
        assertTrue(shell.plays(states))
        // videoData must be a BaseVideoData; the cast fails otherwise, and its free-preview flag
        // must be set.
        assertTrue((player.playerView.videoData as BaseVideoData).isFreePreview)
    }

    /** 9.10: the guest's SUBSCRIBE on the preview notice opens the plans in the player. */
    @Test
    fun theGuestsSubscribeOnThePreviewNoticeOpensThePlans() {
        val shell = shell()
        val player = shell.open("apac://app.example/channel/102").get()
        assertTrue(shell.until { player.playerView.currentInfoView is FreePreviewInfoView })
        (player.playerView.currentInfoView as FreePreviewInfoView).binding.btnSubscribe.performClick()
        // The plans live in a NavHostFragment inside the player activity. This stays null until
        // that host holds a SelectAPlanFragment.
        fun plans() = player.supportFragmentManager.fragments.firstNotNullOfOrNull { it as? NavHostFragment }
            ?.childFragmentManager?.fragments?.firstNotNullOfOrNull { it as? SelectAPlanFragment }
        // More than one product must be listed, not just a loaded but empty list.
        assertTrue(shell.until { (plans()?.binding?.rvProducts?.adapter?.itemCount ?: 0) > 1 })
        shell.snap("player-free-preview-plans", player)
    }

    /** 9.11: the options row's share sends the video's title through the chooser. */
    @Test
    fun theOptionsRowSharesTheTitle() {
        val shell = shell()
        val player = shell.open("apac://app.example/vod/vod-9004").get()
        val view = player.playerView
        assertTrue(shell.plays(view.states(), view))
        view.showControls(true)
        val options = view.playerControlsView.findViewById<RecyclerView>(R.id.optionsRecycler)!!
        assertTrue(shell.until { options.findViewHolderForAdapterPosition(0) != null })
        // The share option is the first of kind 4.
        options.tap(view.playerControlsView.options.indexOfFirst { it.kind == 4 })
        // The chooser intent is recorded on the player's shadow, not on the shell's activity,
        // because the player started it.
        val chooser = shadowOf(player).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The text wrapped inside the chooser must carry the video's title.
        assertTrue(chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!.contains("Harbour Open: Final highlights"))
    }

    /** 9.12: leaving a playing player (home key) enters picture-in-picture; its pause action pauses it. */
    @Test
    fun leavingAPlayingPlayerEntersPictureInPicture() {
        val shell = shell()
        val controller = shell.open("apac://app.example/channel/103")
        val player = controller.get()
        assertTrue(shell.plays(player.playerView.states(), player.playerView))
        // userLeaving delivers the user-leave hint that a home key press gives, and the player
        // must enter picture-in-picture from it.
        controller.userLeaving()
        assertTrue(player.isInPictureInPictureMode)
        // The broadcast is limited to the app's own package and carries the player's pause control
        // type under its extra key. The idle below delivers it.
        player.sendBroadcast(Intent(PlayerActivity.ACTION_PIP_CONTROL).setPackage(player.packageName)
            .putExtra(player.controlTypeExtra, player.pauseControlType))
        idle()
        // playWhenReady false is the paused state.
        assertFalse(player.playerView.player!!.playWhenReady)
    }
}
