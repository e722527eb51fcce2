package localapi

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import app.network.BaseUrlStore
import app.network.GsonConverterProvider
import app.network.OkHttpClientProvider
import app.network.RetrofitProvider
import com.zalvara.connect.apac.BeinApplication
import com.zalvara.connect.apac.SingletonCImpl
import com.zalvara.connect.data.datasource.config.ConfigRemoteDataSource
import com.zalvara.connect.domain.models.base.State
import com.zalvara.connect.domain.request.init.InitRequest
import com.zalvara.connect.frameworks.network.remote.ApiClient
import com.zalvara.connect.frameworks.network.remote.AuthInterceptor
import com.zalvara.connect.luigiPlayer.player.PlayerView
import com.zalvara.connect.presentation.core.home.HomeFragment
import disaster.DisasterModeHandler
import kotlinx.coroutines.runBlocking
import java.time.Duration
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** The load tests' set-up: the app's base URL set to [server], signed in through app/init, and the app's ApiClient. */
class SignedInBackend(server: LocalApiServer) {
    val context = RuntimeEnvironment.getApplication()
    val dataStore = ((context as BeinApplication).generatedComponent() as SingletonCImpl).dataStoreRepository()

    fun client() = ApiClient(BaseUrlStore("https://mobileservice.apac.example/"), OkHttpClientProvider(context, dataStore),
        RetrofitProvider(), GsonConverterProvider(), dataStore, DisasterModeHandler(), context)

    init {
        // A new process has no home reload pending (a login sheet sets the static flag; Robolectric keeps statics from test to test).
        HomeFragment.forceReload = false
        // A device starts the manifest's providers (Facebook's SDK init) with the app; Robolectric only on first use.
        context.contentResolver.acquireContentProviderClient("com.zalvara.connect.apac.FacebookInitProvider")?.close()
        // A device on a network: its active network has internet (Robolectric's has no capabilities).
        val connectivity = context.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        runBlocking {
            dataStore.saveString(ApiClient.baseUrlKey, server.baseUrl())
            val init = ConfigRemoteDataSource(client()).getAppConfig(InitRequest("1", "1.0", "", "robolectric", "device-1", "test", 4, "35", "EN"))
            dataStore.saveString(AuthInterceptor.tokenKey, (init as State.SuccessState).data.AccessToken!!)
        }
    }

    /** Runs the main looper while [busy] holds, for at most 20 s. */
    fun idleWhile(busy: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (busy() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * Runs the main looper with its clock moving on, as a device's does (the player's buffering work runs on
     * delayed messages), until [states] holds Playing or [view] (just opened, and maybe playing already) plays.
     */
    fun untilPlaying(states: List<PlayerView.State>, view: PlayerView? = null): Boolean {
        val playing = { PlayerView.State.Playing in states || view?.state == PlayerView.State.Playing }
        idleWhile { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); !playing() }
        return playing()
    }
}
