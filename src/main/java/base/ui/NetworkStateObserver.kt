/*
 * Reacts to every network capability change by calling the adapter's isFullscreenSupported,
 * ignoring both the new value and the result.
 */
package base.ui

import androidx.lifecycle.Observer
import com.zalvara.connect.presentation.player.base.BasePlayerAdapter
import com.zalvara.connect.presentation.utils.enums.NetworkCapabilitiesEnum

class NetworkStateObserver(val controller: BasePlayerAdapter) : Observer<NetworkCapabilitiesEnum> {
    override fun onChanged(it: NetworkCapabilitiesEnum) {
        controller.isFullscreenSupported()
    }
}
