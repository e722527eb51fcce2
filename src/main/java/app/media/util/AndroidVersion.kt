package app.media.util

import android.os.Build

/** The device's API level, read once. */
object AndroidVersion {
    @JvmField
    val SDK_INT: Int = Build.VERSION.SDK_INT
}
