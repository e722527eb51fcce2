/*
 * From Android 12 on, listens for display-info changes and reports a network type to the shared
 * IndexProvider. It reports 10 when the override type is NR non-standalone or NR advanced, and 5
 * otherwise.
 */
package app.media.util

import android.os.Build
import android.telephony.TelephonyCallback
import android.telephony.TelephonyDisplayInfo
import androidx.annotation.RequiresApi

/** On an LTE reading, tells 5G non-standalone (10) from plain LTE (5) by the display info. */
@RequiresApi(Build.VERSION_CODES.S)
class TelephonyStateCallback(private val owner: IndexProvider) : TelephonyCallback(), TelephonyCallback.DisplayInfoListener {
    override fun onDisplayInfoChanged(telephonyDisplayInfo: TelephonyDisplayInfo) {
        val overrideType = telephonyDisplayInfo.overrideNetworkType
        val nsa = overrideType == TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_NSA ||
            overrideType == TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_ADVANCED
        // setState ignores a value equal to the current one. Two NR_NSA updates in a row therefore
        // notify the listeners only once.
        IndexProvider.setState(owner, if (nsa) 10 else 5)
    }
}
