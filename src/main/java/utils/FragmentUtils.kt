package utils

import android.content.Context
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import device.DeviceUtils

/** True on a TV (leanback) device. */
val Context.isTv: Boolean get() = DeviceUtils.isTv(this)

/** Runs [onResult] each time a fragment result is posted under [requestKey] while this owner is started. */
fun LifecycleOwner.set(fragmentManager: FragmentManager, requestKey: String, onResult: () -> Unit) {
    fragmentManager.setFragmentResultListener(requestKey, this) { _, _ -> onResult() }
}
