/*
 * Publishes the device's current connection transport as LiveData while it has active observers.
 * onActive registers a system network callback and posts a first value. The callback passes each
 * availability or loss event to a single background thread, where NetworkConnectionRunnable
 * re-reads the state and posts it back. onInactive unregisters the callback and shuts the executor
 * down, so the executor is recreated on every activation.
 */
package com.zalvara.connect.presentation.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.util.Log

import androidx.lifecycle.LiveData

import com.zalvara.connect.presentation.utils.enums.NetworkCapabilitiesEnum

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

class NetworkConnection(
    context: Context,
) : LiveData<NetworkCapabilitiesEnum?>() {

    /**
     * The non-null assertion throws at construction if the system returns no ConnectivityManager.
     */
    val connectivityManager: ConnectivityManager =
        context.getSystemService(ConnectivityManager::class.java)!!
    private var backgroundExecutor: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()

    // Receives the network updates registered in onActive and re-checks the state in the background
    private val connectivityManagerCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            // The work moves off the callback thread; id 0 means publish the current transport.
            backgroundExecutor.execute(NetworkConnectionRunnable(this@NetworkConnection, 0))
        }

        override fun onLost(network: Network) {
            // Id 1 means re-check whether any active network remains and post NONE only if none
            // does.
            backgroundExecutor.execute(NetworkConnectionRunnable(this@NetworkConnection, 1))
        }
    }
    /**
     * Read once at construction; after that only the loss runnable rewrites it, from the
     * background thread.
     */
    var noConnection = connectivityManager.activeNetwork == null

    // we are listening for the system to notify us of any changes on the specific capabilities
    // in this particular use case we care about when the internet is working
    private val networkRequest = NetworkRequest.Builder()
        .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        .build()

    /**
     * Transports are checked in the order cellular, Wi-Fi, Ethernet, so a network that reports
     * both cellular and Wi-Fi yields TRANSPORT_CELLULAR. Missing capabilities or any other
     * transport yield NONE.
     */
    fun checkNetworkCapabilities(): NetworkCapabilitiesEnum {

        // Function to determine the type of internet connection
        val networkCapabilities =
            connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        networkCapabilities?.let { capabilities ->
            when {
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
        return NetworkCapabilitiesEnum.NONE
    }

    // Opened up so the background runnables can publish values
    public override fun postValue(value: NetworkCapabilitiesEnum?) {
        super.postValue(value)
    }

    override fun onActive() {
        try {
            // A fresh executor is needed because onInactive shut the previous one down, and a
            // shut-down executor rejects new tasks.
            backgroundExecutor = Executors.newSingleThreadScheduledExecutor()
            connectivityManager.registerNetworkCallback(
                networkRequest,
                connectivityManagerCallback
            )
            if (noConnection) {
                postValue(NetworkCapabilitiesEnum.NONE)
            } else {
                postValue(checkNetworkCapabilities())
            }
        } catch (e: Exception) {
            // Any failure here is caught and dropped, leaving the published value unchanged.
            e.toString()
        }
    }


    override fun onInactive() {
        try {
            // Unregistering before shutdown stops new callback events from being submitted; tasks
            // already queued still run.
            connectivityManager.unregisterNetworkCallback(connectivityManagerCallback)
            backgroundExecutor.shutdown()
        } catch (e: Exception) {
            e.toString()
        }
    }
}
