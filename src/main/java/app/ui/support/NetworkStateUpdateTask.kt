/*
 * Runs on NetworkStateLiveData's executor to refresh its value after a connectivity callback,
 * using the owner's connectivityManager and noNetwork field.
 */
package app.ui.support

import com.zalvara.connect.presentation.utils.enums.NetworkCapabilitiesEnum

// kind 0 posts the current transport, any other value re-checks whether a network is left.
class NetworkStateUpdateTask(
    private val networkStateLiveData: NetworkStateLiveData,
    private val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> networkStateLiveData.postValue(networkStateLiveData.resolveNetworkType())
            else -> {
                // After a loss another network may still be active, so NONE is posted only when
                // none remains; otherwise the value is left unchanged.
                networkStateLiveData.noNetwork = networkStateLiveData.connectivityManager.activeNetwork == null
                if (networkStateLiveData.noNetwork) {
                    networkStateLiveData.postValue(NetworkCapabilitiesEnum.NONE)
                }
            }
        }
    }
}
