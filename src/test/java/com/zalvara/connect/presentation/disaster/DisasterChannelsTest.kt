/*
 * Covers disaster mode: the fallback channel list built from a CDN list and a programme list, and
 * the screens that reach it. One test builds the API client and DisasterViewModel by hand, stores
 * a token from the config call, then fetches the disaster URLs, the CDN list and the programme
 * list in that order and checks the merged channels. The others drive the disaster activity from
 * the main shell or on its own, pick a country and play a channel. waitFor advances the main
 * looper and real time together, since the work runs on both.
 */
package com.zalvara.connect.presentation.disaster

import com.zalvara.connect.apac.BeinApplication
import com.zalvara.connect.apac.SingletonCImpl
import android.os.Looper
import app.delegate.RepositoryDelegate
import app.network.BaseUrlStore
import app.network.GsonConverterProvider
import app.network.OkHttpClientProvider
import app.network.RetrofitProvider
import com.zalvara.connect.data.datasource.config.ConfigRemoteDataSource
import com.zalvara.connect.domain.base.Status
import com.zalvara.connect.domain.models.base.State
import com.zalvara.connect.domain.request.disaster.DisasterRequest
import com.zalvara.connect.domain.request.init.InitRequest
import com.zalvara.connect.domain.usecases.GetDisasterMessageUseCase
import com.zalvara.connect.domain.usecases.GetDisasterUseCase
import com.zalvara.connect.extensions.DataLoader
import com.zalvara.connect.frameworks.network.remote.ApiClient
import com.zalvara.connect.frameworks.network.remote.AuthInterceptor
import com.zalvara.connect.presentation.disaster.fragment.DisasterViewModel
import com.zalvara.connect.presentation.disaster.fragment.DisasterMessageFragment
import disaster.DisasterModeHandler
import java.time.Duration
import java.time.LocalDateTime
import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.zalvara.connect.R
import com.zalvara.connect.presentation.Splash.SplashActivity
import com.zalvara.connect.presentation.disaster.DisasterActivity
import com.zalvara.connect.presentation.disaster.fragment.DisasterChannelFragment
import com.zalvara.connect.presentation.player.base.BasePlayerActivity
import com.zalvara.connect.presentation.utils.PreferenceKeys
import localapi.MainShell
import org.junit.Assert.assertFalse
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import java.time.ZoneOffset
import kotlinx.coroutines.runBlocking
import localapi.LocalApiServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** jobs.md 11.2: in disaster mode the fallback channels are the CDN list paired with what airs now. */
@RunWith(RobolectricTestRunner::class)
class DisasterChannelsTest {
    /**
     * One server per test instance, stopped after each test in stop().
     */
    private val server = LocalApiServer.start()

    @After
    fun stop() = server.stop()

    // The main clock moves with the waiting: the channel list's collector pauses between lists.
    private fun waitFor(done: () -> Boolean) {
        // A 20-second limit; when it passes the loop just ends, and the assertions that follow
        // fail instead.
        val deadline = System.currentTimeMillis() + 20_000
        // runCatching turns an exception in the check, such as a null not yet set, into "not done
        // yet".
        while (!runCatching(done).getOrDefault(false) && System.currentTimeMillis() < deadline) {
            // Advances the main looper's clock 20 ms so delayed main-thread work, like the
            // collector's pauses, runs.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            // Real sleep gives background threads, such as network calls, time to finish.
            Thread.sleep(20)
        }
    }

    @Test
    fun onlyChannelsAiringNowAreListedInStartOrder() {
        val context = RuntimeEnvironment.getApplication()
        // The data store is the application's own singleton, so the client and the view model
        // share it.
        val dataStore = ((context as BeinApplication).generatedComponent() as SingletonCImpl).dataStoreRepository()
        // The client reads the stored base URL when it is built.
        runBlocking { dataStore.saveString(ApiClient.baseUrlKey, server.baseUrl()) }
        // The client is built after the URL is saved, so it talks to the local server.
        val client = ApiClient(BaseUrlStore("https://mobileservice.apac.example/"), OkHttpClientProvider(context, dataStore),
            RetrofitProvider(), GsonConverterProvider(), dataStore, DisasterModeHandler(), context)
        val configSource = ConfigRemoteDataSource(client)
        runBlocking {
            val init = configSource.getAppConfig(InitRequest("1", "1.0", "", "robolectric", "device-1", "test", 4, "35", "EN"))
            // The cast fails if the config call did not succeed; the access token it returns
            // authorises later calls.
            dataStore.saveString(AuthInterceptor.tokenKey, (init as State.SuccessState).data.AccessToken!!)
        }
        val repository = RepositoryDelegate(configSource)
        // Both use cases share one repository over the config data source.
        val viewModel = DisasterViewModel(GetDisasterUseCase(repository), GetDisasterMessageUseCase(repository), dataStore)

        // Asks for the disaster URLs for country "SG".
        viewModel.getDisasterUrl(DataLoader(), DisasterRequest("SG"))
        waitFor { viewModel.uiState.value.state != Status.Loading }
        // Urls must be present once the state has left Loading.
        val urls = viewModel.uiState.value.data!!.Urls!!
        // The CDN list and the programme list are picked out of the URLs by a substring in each.
        viewModel.getCDN(urls.first { it.contains("cdnLink") })
        viewModel.getEPG(urls.first { it.contains("EPG") })
        // Waits for the first merged list, built once both lists are in.
        waitFor { !viewModel.mutableChannels.value.isNullOrEmpty() }
        // Whatever is still running must not replace the list with one built from a stale pair.
        val settle = System.currentTimeMillis() + 1_000
        // Keeps looping for one more second while later emissions may still arrive.
        waitFor { System.currentTimeMillis() > settle }

        val channels = viewModel.mutableChannels.value!!
        assertTrue(channels.isNotEmpty())
        // Built like the programme times, as an ISO string in UTC, so the string comparisons below
        // order as times do.
        val now = LocalDateTime.now(ZoneOffset.UTC).toString()
        channels.forEach {
            val epg = it.epgItem!!
            // Each channel's programme must belong to that channel's CDN entry.
            assertEquals(it.cdnItem.CmsContentId, epg.CmsContentId)
            // Airing now: for example a start "…T09:00:00" and an end "…T10:00:00" around a now of
            // "…T09:30:12".
            assertTrue(epg.StartTime!! < now && now < epg.EndTime!!)
        }
        // The list must already be sorted by start time, ascending.
        assertEquals(channels.map { it.epgItem!!.StartTime }.sortedBy { it }, channels.map { it.epgItem!!.StartTime })
    }

    /**
     * 11.1-11.3 from the shell: replies in disaster mode open the message screen once; its action waits for a country,
     * then lists that country's fallback channels and one plays; services back restart at the splash.
     */
    @Test
    fun disasterModeFromTheShellListsAndPlaysTheFallbackChannels() {
        // The shell's main activity starts against the local server in its normal mode.
        val shell = MainShell(server)
        val app = shell.backend.context
        runBlocking { shell.backend.dataStore.saveString(PreferenceKeys.initUi, "") } // no stored country
        // From here the server answers calls in disaster mode.
        server.setDisasterMode(true)
        // Switching tab triggers calls whose disaster-mode replies start the disaster activity.
        shell.activity.binding.bottomNav.selectedItemId = R.id.tvGuideFragment
        // Waits until some activity has been started from the application.
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        val settle = System.currentTimeMillis() + 1_000
        // A further second for any second start to show up.
        waitFor { System.currentTimeMillis() > settle }
        // Drains every started intent; generateSequence stops at the first null.
        val started = generateSequence { shadowOf(app).nextStartedActivity }.toList()
        // Exactly one start, of the disaster activity, even though several replies came back in
        // disaster mode.
        assertEquals(listOf(DisasterModeHandler.DISASTER_ACTIVITY), started.map { it.component?.className })

        // Builds the activity from the intent the app started, with its extras.
        val disaster = Robolectric.buildActivity(DisasterActivity::class.java, started[0]).setup()
        val host = disaster.get()
        // The nav host's primary navigation fragment is the screen currently shown.
        fun screen() = (host.supportFragmentManager.findFragmentById(R.id.disasterNavHost) as NavHostFragment).childFragmentManager.primaryNavigationFragment
        val message = (screen() as DisasterMessageFragment).binding!!
        // With no stored country, the action cannot be tapped before a country is picked.
        assertFalse(message.btnAction.isClickable)
        // Waits for the country rows to be bound.
        waitFor { message.rvCountry.childCount > 0 }
        // a country of the screen's own list that the backend's country list lacks; the action stays on screen below the list
        message.rvCountry.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // getGlobalVisibleRect is true only when part of the button is visible on screen.
        assertTrue(message.btnAction.isClickable && message.btnAction.getGlobalVisibleRect(android.graphics.Rect()))
        message.btnAction.performClick()
        // The channel screen replaces the message screen, and its list fills from the picked
        // country's data.
        waitFor { ((screen() as? DisasterChannelFragment)?.binding?.list?.childCount ?: 0) > 0 }
        val list: RecyclerView = (screen() as DisasterChannelFragment).binding!!.list
        // Watch is a button inside the first channel row.
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.btnWatch)!!.performClick()
        // The player is built from the intent the watch tap started.
        val player = Robolectric.buildActivity(BasePlayerActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        waitFor { player.playerView.player?.currentMediaItem != null }
        // The media URI must come from the local server's media path.
        assertTrue(player.playerView.player!!.currentMediaItem!!.localConfiguration!!.uri.toString().startsWith(server.baseUrl() + "media/"))

        server.setDisasterMode(false)
        // Pausing and resuming the activity prompts a new check, which now finds services back and
        // shows a dialog.
        disaster.pause().resume()
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The positive button leads to a new activity start.
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        // Services back restart the app at the splash screen.
        assertEquals(SplashActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }

    // 11.1: without a stored country the message screen lists countries; the picked one's action opens its fallback channels.
    @Test
    fun aPickedCountryOpensItsFallbackChannels() {
        // Started on its own, with no shell and no stored country, so the message screen lists
        // countries.
        val activity = org.robolectric.Robolectric.buildActivity(DisasterActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(com.zalvara.connect.R.id.disasterNavHost) as androidx.navigation.fragment.NavHostFragment
        val message = host.childFragmentManager.primaryNavigationFragment as DisasterMessageFragment
        // Measured and laid out by hand at 1080 × 2000 so row 0 has a view holder.
        val list = message.binding!!.rvCountry.apply { measure(0, 0); layout(0, 0, 1080, 2000) }
        // Picks the first country, which makes the action tappable.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        message.binding!!.btnAction.performClick()
        waitFor { host.navController.currentDestination?.id == com.zalvara.connect.R.id.disasterChannelFragment }
        assertEquals(com.zalvara.connect.R.id.disasterChannelFragment, host.navController.currentDestination?.id)
        // The channel screen receives the picked country as its "country" argument.
        assertEquals(message.selectedCountry, host.navController.currentBackStackEntry!!.arguments!!.getString("country"))
        assertTrue(message.selectedCountry.isNotEmpty())
        // The message screen is popped: back leaves disaster mode instead of returning to it.
        assertEquals(null, host.navController.previousBackStackEntry)
    }
}
