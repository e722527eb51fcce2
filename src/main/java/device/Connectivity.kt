package device

import android.content.Context

/** Whether the active network reaches the internet (DeviceUtils.isOnline). */
fun Context.isConnected(): Boolean = DeviceUtils.isOnline(this)
