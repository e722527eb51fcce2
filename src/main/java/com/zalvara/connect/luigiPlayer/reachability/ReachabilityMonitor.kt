/*
 * Tracks whether the device has internet and whether it runs over Wi-Fi, recomputing on network
 * callbacks and broadcasts. updateState reads the active network's capabilities and writes state
 * only when it changes. The state setter then restarts a one-second timer, so a burst of changes
 * sends listeners one notification with the latest state.
 */
package com.zalvara.connect.luigiPlayer.reachability

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities
import android.app.Application
import java.util.Timer
import kotlin.concurrent.schedule

class ReachabilityMonitor(
    internal val applicationContext: Application
) : BroadcastReceiver() {

    companion object {
        /**
         * Set on the first getInstance call; later calls return this instance and ignore their
         * context argument.
         */
        var reachabilityMonitor: ReachabilityMonitor? = null

        /** The process-wide monitor, created on first use. */
        @JvmStatic
        fun getInstance(context: Application): ReachabilityMonitor =
            reachabilityMonitor ?: ReachabilityMonitor(context).also { reachabilityMonitor = it }
    }

    enum class State {
        NoInternet,
        OnWiFi,
        OnMobileData
    }

    private val listeners = ArrayList<((State) -> Unit)>()
    /**
     * Each callback recomputes the state from scratch except onLost, which forces NoInternet
     * without querying.
     */
    internal val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            updateState()
        }

        override fun onLost(network: Network) {
            updateState(State.NoInternet)
        }

        override fun onBlockedStatusChanged(network: Network, blocked: Boolean) {
            updateState()
        }

        override fun onCapabilitiesChanged(
            network: Network,
            networkCapabilities: NetworkCapabilities
        ) {
            updateState()
        }

        override fun onLinkPropertiesChanged(network: Network, linkProperties: LinkProperties) {
            updateState()
        }

        override fun onLosing(network: Network, maxMsToLive: Int) {
            updateState()
        }

        override fun onUnavailable() {
            updateState()
        }
    }

    internal var registered = false

    /** The same state under the names the download controller uses. */
    var isRegistered: Boolean
        get() = registered
        set(value) { registered = value }
    val context: Application get() = applicationContext

    fun isOnline(): Boolean = hasInternet()
    private var listenerTimer: Timer? = null
    /**
     * Starts as NoInternet, so an initial update to NoInternet counts as no change and notifies
     * nobody.
     */
    internal var state = State.NoInternet
        set(value) {
            field = value

            // debounces the notification
            try {
                listenerTimer?.cancel()
                listenerTimer?.purge()
            } catch (_: Throwable) {
            }

            val timer = Timer()
            // Fires on the timer's background thread one second after the last change and reads
            // state then. For example, OnWiFi followed by NoInternet within a second notifies only
            // NoInternet.
            timer.schedule(1000) {
                for (listener in listeners) {
                    try {
                        // A throwing listener is skipped so the rest are still notified.
                        listener(state)
                    } catch (e: Exception) {
                    }
                }
            }
            listenerTimer = timer
        }

    override fun onReceive(context: Context, intent: Intent) {
        updateState()
    }

    internal fun hasInternet(): Boolean {
        val cm =
            applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = cm.activeNetwork
        val activeNetwork = cm.getNetworkCapabilities(network)
        // True only when the active network exists and reports internet capability; a null network
        // or null capabilities yields false.
        if (activeNetwork?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true) {
            return true
        }

        return false
    }

    internal fun updateState(providedState: State? = null) {
        // A caller-provided state is used as is; otherwise it defaults to NoInternet and is
        // refined only if internet is present.
        var state = providedState ?: State.NoInternet
        if (providedState == null) {
            if (hasInternet()) {
                val cm =
                    applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val network = cm.activeNetwork
                val activeNetwork = cm.getNetworkCapabilities(network)
                // Any non-Wi-Fi transport, cellular or otherwise, is reported as OnMobileData.
                state = if (activeNetwork?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true) {
                    State.OnWiFi
                } else {
                    State.OnMobileData
                }
            }
        }
        // Unchanged states return early so repeated callbacks don't restart the one-second
        // debounce.
        if (this.state == state) {
            return
        }
        this.state = state
    }
}
