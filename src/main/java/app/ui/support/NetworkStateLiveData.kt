/*
 * Publishes the device's current internet transport (cellular, Wi-Fi, Ethernet or NONE) to
 * observers while it has any. Becoming active registers a connectivity callback and posts an
 * immediate value; the callback schedules NetworkStateUpdateTask on the single-thread executor,
 * which posts the resolved transport or NONE. Becoming inactive unregisters the callback and shuts
 * the executor down, so a fresh executor is created on each activation.
 */
package app.ui.support

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.zalvara.connect.presentation.utils.enums.NetworkCapabilitiesEnum
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

class NetworkStateLiveData(context: Context) : MutableLiveData<NetworkCapabilitiesEnum>() {

    val connectivityManager: ConnectivityManager =
        context.getSystemService(ConnectivityManager::class.java)!!

    var executor: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
    val networkCallback = ReachabilityNetworkCallback(this, 0)
    /**
     * Set at construction and afterwards only by NetworkStateUpdateTask after a loss, so onActive
     * uses whatever it held at the last of those.
     */
    var noNetwork: Boolean = connectivityManager.activeNetwork == null
    val networkRequest: NetworkRequest =
        NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build()

    fun resolveNetworkType(): NetworkCapabilitiesEnum {
        val capabilities =
            connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        capabilities?.let {
            when {
                // Order sets priority: a network reporting both cellular and Wi-Fi transport
                // resolves to TRANSPORT_CELLULAR.
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> {
                    Log.d("UsedInternetSource", "TRANSPORT_CELLULAR")
                    return NetworkCapabilitiesEnum.TRANSPORT_CELLULAR
                }

                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> {
                    Log.d("UsedInternetSource", "TRANSPORT_WIFI")
                    return NetworkCapabilitiesEnum.TRANSPORT_WIFI
                }

                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> {
                    Log.d("UsedInternetSource", "TRANSPORT_ETHERNET")
                    return NetworkCapabilitiesEnum.TRANSPORT_ETHERNET
                }

            }
        }
        // Null capabilities or a transport other than these three fall through to NONE.
        return NetworkCapabilitiesEnum.NONE
    }

    override fun onActive() {
        super.onActive()
        try {
            // A new executor is needed because onInactive shut down the previous one, which then
            // rejects newly scheduled tasks.
            executor = Executors.newSingleThreadScheduledExecutor()
            connectivityManager.registerNetworkCallback(networkRequest, networkCallback)
            if (noNetwork) {
                postValue(NetworkCapabilitiesEnum.NONE)
            } else {
                postValue(resolveNetworkType())
            }
        } catch (e: Exception) {
            e.toString()
        }
    }

    override fun onInactive() {
        super.onInactive()
        try {
            connectivityManager.unregisterNetworkCallback(networkCallback)
            executor.shutdown()
        } catch (e: Exception) {
            e.toString()
        }
    }
}
