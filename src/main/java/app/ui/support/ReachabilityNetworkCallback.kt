/*
 * One ConnectivityManager callback serving two owners chosen by kind. With kind 0 it reacts only
 * to network arrival and loss by scheduling a NetworkStateUpdateTask on the NetworkStateLiveData's
 * executor; every other event goes to the base class. With kind 1 every event asks the
 * ReachabilityMonitor to update, and loss passes State.NoInternet. Any other kind takes the
 * ReachabilityMonitor branch in onAvailable and onLost but the base-class branch elsewhere.
 */
package app.ui.support

import android.net.ConnectivityManager
import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities
import com.zalvara.connect.luigiPlayer.reachability.ReachabilityMonitor
import com.zalvara.connect.luigiPlayer.reachability.ReachabilityMonitor.State
import java.util.concurrent.TimeUnit

// kind 0 serves a NetworkStateLiveData owner, kind 1 reports to a ReachabilityMonitor owner.
class ReachabilityNetworkCallback(
    private val owner: Any,
    private val kind: Int
) : ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) {
        when (kind) {
            0 -> {
                super.onAvailable(network)
                // The cast throws ClassCastException if owner is not a NetworkStateLiveData, so
                // kind and owner must be paired.
                val networkStateLiveData = owner as NetworkStateLiveData
                // The 10 ms delay moves the work from the callback onto the owner's single
                // executor thread; if that executor has been shut down, schedule throws
                // RejectedExecutionException.
                networkStateLiveData.executor.schedule(
                    NetworkStateUpdateTask(networkStateLiveData, 0),
                    10,
                    TimeUnit.MILLISECONDS
                )
            }
            else -> (owner as ReachabilityMonitor).updateState(null)
        }
    }

    override fun onBlockedStatusChanged(network: Network, blocked: Boolean) {
        when (kind) {
            1 -> (owner as ReachabilityMonitor).updateState(null)
            else -> super.onBlockedStatusChanged(network, blocked)
        }
    }

    override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
        when (kind) {
            1 -> (owner as ReachabilityMonitor).updateState(null)
            else -> super.onCapabilitiesChanged(network, networkCapabilities)
        }
    }

    override fun onLinkPropertiesChanged(network: Network, linkProperties: LinkProperties) {
        when (kind) {
            1 -> (owner as ReachabilityMonitor).updateState(null)
            else -> super.onLinkPropertiesChanged(network, linkProperties)
        }
    }

    override fun onLosing(network: Network, maxMsToLive: Int) {
        when (kind) {
            1 -> (owner as ReachabilityMonitor).updateState(null)
            else -> super.onLosing(network, maxMsToLive)
        }
    }

    override fun onLost(network: Network) {
        when (kind) {
            0 -> {
                super.onLost(network)
                val networkStateLiveData = owner as NetworkStateLiveData
                networkStateLiveData.executor.schedule(
                    NetworkStateUpdateTask(networkStateLiveData, 1),
                    10,
                    TimeUnit.MILLISECONDS
                )
            }
            else -> (owner as ReachabilityMonitor).updateState(State.NoInternet)
        }
    }

    override fun onUnavailable() {
        when (kind) {
            1 -> (owner as ReachabilityMonitor).updateState(null)
            else -> super.onUnavailable()
        }
    }
}
