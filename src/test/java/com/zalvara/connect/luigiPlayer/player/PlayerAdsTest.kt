/*
 * Drives the player's ad flows end to end under Robolectric against a local API server. Each test
 * reaches the player as a user would, through the home highlights or a deep link, and builds the
 * player activity from the intent the shell's activity recorded. It then polls with play until the
 * ad view's visibility, the content player's flags or the server's beacon counts reach the
 * expected state. Those beacon counters are the state that links ad progress to the assertions. A
 * count is only checked after the play loop that waits for it has ended.
 */
package com.zalvara.connect.luigiPlayer.player

import android.os.Looper
import android.view.View
import com.google.gson.JsonParser
import com.zalvara.connect.R
import com.zalvara.connect.domain.uiModel.home.CategoryUiItem
import com.zalvara.connect.frameworks.network.remote.AuthInterceptor
import com.zalvara.connect.presentation.core.home.HomeFragment
import com.zalvara.connect.presentation.core.home.rails.RailsFragment
import com.zalvara.connect.presentation.handleDeepLink
import com.zalvara.connect.presentation.player.base.BasePlayerActivity
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import localapi.LocalApiServer
import localapi.MainShell
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import tv.anypoint.flower.sdk.core.ads.FlowerAdsManagerImpl

/** 9.13: ads in the player through the ad SDK, with play/play's FlowerSdk block and the backend's ad server. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class PlayerAdsTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own server, and stop
     * releases it after the test.
     */
    private val server = LocalApiServer.start()

    @After
    fun stop() = server.stop()

    /**
     * Runs the main looper while the clock moves on [stepMs] a turn, as playback does, until [done] holds (at most 90 s, for a loaded machine).
     * An ad's tracker reads the ad player only after a wall-clock second, so ads run with small steps: with 100 ms the looper's clock
     * could pass the skip window (and the ad) within that second.
     */
    private fun play(stepMs: Long = 100, done: () -> Boolean): Boolean {
        // The deadline is wall-clock time, not looper time, so a slow machine gets the full 90 s
        // whatever stepMs is.
        val deadline = System.currentTimeMillis() + 90_000
        while (!done() && System.currentTimeMillis() < deadline) {
            // idleFor moves the paused main looper's clock on by stepMs and runs what falls due.
            // With stepMs 0, as the live test uses, the clock stays put and only ready tasks run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMs))
            // The real 10 ms sleep lets network and ad SDK threads make progress between looper
            // turns. With play(20), each turn costs about 10 ms of wall time plus the time done()
            // takes.
            Thread.sleep(10)
        }
        // done() is checked once more, so a condition that turned true at the deadline still
        // counts. Some callers ignore the result and only use the wait.
        return done()
    }

    /** The home tab's highlights, all of them (see all), and the tap on video [id]: the player opens on it. */
    private fun MainShell.highlight(id: String): BasePlayerActivity {
        // Assumes the shell is on the home screen; the cast throws otherwise.
        val home = screen as HomeFragment
        assertTrue(until { (home.binding?.recyclerView?.adapter?.itemCount ?: 0) > 0 })
        val list = home.binding!!.recyclerView
        // Takes the first home section whose type is 6 from the view model's state. If there is
        // none, indexOfFirst gives -1 and the scroll and lookups below fail.
        val position = home.viewModel.homeStateFlow.value!!.indexOfFirst { it.type == 6 }
        list.scrollToPosition(position)
        assertTrue(until { list.findViewHolderForAdapterPosition(position) != null })
        // The click on the row's ctTopContent view leads to the rails screen, which the next wait
        // expects.
        list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.ctTopContent)!!.performClick()
        assertTrue(until { nav.currentDestination?.id == R.id.railsFragment && ((screen as RailsFragment).binding?.railsRecycler?.childCount ?: 0) > 0 })
        val rails = screen as RailsFragment
        // Every rails item is cast to CategoryUiItem, so an item of another type throws here. An
        // id that is missing gives -1.
        val index = rails.latestVideosHorizontalAdapter.currentList.indexOfFirst { (it as CategoryUiItem).id == id }
        rails.binding!!.railsRecycler.scrollToPosition(index)
        assertTrue(until { rails.binding!!.railsRecycler.findViewHolderForAdapterPosition(index) != null })
        rails.binding!!.railsRecycler.findViewHolderForAdapterPosition(index)!!.itemView.performClick()
        // The click only records an intent on the shadow activity. The player activity is built
        // and set up here from that intent, apart from the shell's activity.
        return Robolectric.buildActivity(BasePlayerActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
    }

    @Test
    fun vodPlaysItsPrerollThenItsContent() {
        val shell = MainShell(server)
        val player = shell.highlight("vod-9005")
        val view = player.playerView
        // The preroll is recognised by the ad view being visible while the content player's
        // playWhenReady is false, which means the content is held back.
        assertTrue("ad shown", play(20) { view.viewBinding.flowerAdView.visibility == View.VISIBLE && view.player?.playWhenReady == false })
        // The result is ignored. The loop only advances until the first-quartile beacon, so the
        // snapshot shows the ad part-way through.
        play(20) { server.adBeaconHits("ad-301", "firstQuartile") > 0 } // the ad's click-through button is up
        shell.snap("20-player-vod-preroll", player)
        assertTrue("content after the ad", play(20) { view.viewBinding.flowerAdView.visibility != View.VISIBLE && view.player?.playWhenReady == true })
        // Real time for beacons sent from background threads after the ad ends to reach the server
        // before they are counted.
        Thread.sleep(500)
        for (event in listOf("impression", "start", "firstQuartile", "midpoint", "thirdQuartile", "complete"))
            // Each tracking event must arrive exactly once; a duplicate beacon would make the
            // count 2.
            assertEquals(event, 1, server.adBeaconHits("ad-301", event))
        // The content item after the ad must be the video's own media from the local server.
        assertTrue(view.player!!.currentMediaItem!!.localConfiguration!!.uri.toString().startsWith(server.baseUrl() + "media/vod-9005/"))
    }

    @Test
    fun skipAdStopsTheAdPlayerAndTheContentPlaysAlone() {
        val shell = MainShell(server)
        val player = shell.highlight("vod-9005")
        val view = player.playerView
        val skip = ArrayList<View>()
        // findViewsWithText appends to skip, so the list is filled the first time any matching
        // view exists in the ad view. Repeated polls may add duplicates, which first() tolerates.
        assertTrue("skip shown", play(20) { view.viewBinding.flowerAdView.findViewsWithText(skip, "SKIP AD", View.FIND_VIEWS_WITH_TEXT); skip.isNotEmpty() })
        shell.snap("21-player-vod-skip", player)
        skip.first().performClick()
        // Uses the default 100 ms steps now that the skip window no longer matters.
        assertTrue("content after the skip", play { view.viewBinding.flowerAdView.visibility != View.VISIBLE && view.player?.playWhenReady == true })
        var turns = 0
        // 40 turns of 100 ms of looper time, about 4 s, in which an ad player that was not stopped
        // would keep running.
        play { ++turns > 40 } // 4 s on
        // Reaches into the ad SDK's manager implementation for the player of its normal ad
        // handler. The cast and !! throw if the SDK is not in that state.
        val adPlayer = (view.viewBinding.flowerAdView.adsManager as FlowerAdsManagerImpl).normalAdHandler!!.adPlayer
        var stopped: Boolean? = null
        // The coroutine runs on the main dispatcher, so it only completes while play pumps the
        // main looper below. stopped stays null until then.
        CoroutineScope(Dispatchers.Main).launch { stopped = adPlayer.isPause().await() }
        play { stopped != null }
        assertEquals(true, stopped)
        // The content player, not the ad player, is the one playing.
        assertTrue(view.player!!.isPlaying)
    }

    @Test
    fun vodEndsOnItsPostroll() {
        val shell = MainShell(server)
        val player = shell.highlight("vod-9005")
        val view = player.playerView
        // The content ends (after its preroll): the player ends, and the VMAP's post-roll is asked for and plays.
        assertTrue("preroll", play(20) { view.viewBinding.flowerAdView.visibility == View.VISIBLE })
        assertTrue("content", play(20) { view.viewBinding.flowerAdView.visibility != View.VISIBLE && view.player?.playWhenReady == true })
        assertTrue("ended", play { view.state == PlayerView.State.Ended })
        // The activity is already finishing when content ends, yet the post-roll is still expected
        // to play.
        assertTrue(player.isFinishing)
        // An impression count of 2 means the preroll and the post-roll both came from the same ad
        // on the server.
        assertTrue("post-roll", play { server.adBeaconHits("ad-301", "impression") == 2 && view.viewBinding.flowerAdView.visibility == View.VISIBLE })
        play { server.adBeaconHits("ad-301", "firstQuartile") == 2 } // the ad's click-through button is up
        shell.snap("20-player-vod-postroll", player)
    }

    @Test
    fun vodWhoseTagHasNoAdStartsAtOnce() {
        val shell = MainShell(server)
        // This video's ad tag returns no ad, so the content should start with no ad phase.
        val view = shell.highlight("vod-9006").playerView
        assertTrue(play { view.player?.playWhenReady == true })
        // GONE, not merely invisible: the ad view takes no space.
        assertEquals(View.GONE, view.viewBinding.flowerAdView.visibility)
        assertEquals(0, server.adBeaconHits("ad-301", "impression"))
    }

    @Test
    fun liveChannelPlaysThroughTheProxyWithItsBreakReplaced() {
        val shell = MainShell(server)
        // The channel is paid: the subscribed user signs in first.
        val login = URL(server.baseUrl() + "api/account/login").openConnection() as HttpURLConnection
        login.requestMethod = "POST"; login.doOutput = true; login.setRequestProperty("Content-Type", "application/json")
        login.outputStream.use { it.write("""{"Username":"demo@zalvara.test","Password":"Passw0rd!","LoginType":1}""".toByteArray()) }
        // Reads Data.User.AccessToken from the login response; any missing level throws.
        val token = JsonParser.parseString(login.inputStream.reader().readText()).asJsonObject["Data"].asJsonObject["User"].asJsonObject["AccessToken"].asString
        // Stored under the interceptor's key, so the app's later requests carry this user's token.
        runBlocking { shell.backend.dataStore.saveString(AuthInterceptor.tokenKey, token) }
        // The channel deep link starts the player, recorded as a started intent on the shell's
        // activity.
        shell.activity.handleDeepLink(shell.nav, "apac://app.example/channel/102")
        val view = Robolectric.buildActivity(BasePlayerActivity::class.java, shadowOf(shell.activity).nextStartedActivity).setup().get().playerView
        assertTrue(play(10) { view.player?.isPlaying == true })
        val proxied = view.player!!.currentMediaItem!!.localConfiguration!!.uri.toString()
        // The media URI is on loopback but not the server's base URL, so playback goes through a
        // local proxy and not straight to the backend. The URI is the failure message.
        assertTrue(proxied, proxied.startsWith("http://127.0.0.1:") && !proxied.startsWith(server.baseUrl()))
        // The player refreshes the live playlist through the proxy until a new break has come and its ads are in.
        val proxy = (view.viewBinding.flowerAdView.adsManager as FlowerAdsManagerImpl).manipulationProxy!!
        // The playlist is fetched on a separate thread while the main looper is idled below. A
        // fetch that needs main-thread work can therefore still finish.
        val refresh = Executors.newSingleThreadExecutor()
        var playlist = ""
        val replaced = try {
            // play(0) moves no looper time; the 300 ms real sleep paces the refreshes until a
            // replaced segment appears.
            play(0) {
                Thread.sleep(300)
                // Blocks on the future while idling the main looper, then returns the playlist
                // text. f.get() rethrows a failed fetch.
                playlist = refresh.submit<String> { URL(proxied).readText() }.let { f -> while (!f.isDone) shadowOf(Looper.getMainLooper()).idle(); f.get() }
                "/c/" in playlist
            }
        } finally { refresh.shutdownNow() }
        // The last playlist fetched is the failure message.
        assertTrue(playlist, replaced)
        val lines = playlist.lines()
        // The first line containing /c/ is taken as the replaced ad segment.
        val ad = lines.indexOfFirst { "/c/" in it }
        // The last tag starting with #EXT-X-D before the ad must be a discontinuity, so the ad
        // forms its own segment run.
        assertEquals("#EXT-X-DISCONTINUITY", lines.subList(0, ad).last { it.startsWith("#EXT-X-D") })
        // Mapped back through the proxy, the rewritten segment must be the ad's first segment on
        // the local server.
        assertTrue(proxy.convertToOriginalUrl(lines[ad]), proxy.convertToOriginalUrl(lines[ad]).startsWith(server.baseUrl() + "media/ad-301/seg-0.ts"))
    }
}
