package device

import android.content.Context
import android.content.pm.PackageManager

/** A foldable reports a hinge-angle sensor; the wide layouts apply to it. */
fun Context.isFoldableDevice(): Boolean =
    packageManager.hasSystemFeature(PackageManager.FEATURE_SENSOR_HINGE_ANGLE)
