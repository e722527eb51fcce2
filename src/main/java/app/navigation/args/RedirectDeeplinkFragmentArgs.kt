/*
 * Holds the two navigation arguments of a redirect screen and rebuilds them from a Bundle,
 * throwing IllegalArgumentException when either key is absent.
 */
package app.navigation.args

import android.os.Bundle
import androidx.navigation.NavArgs

data class RedirectDeeplinkFragmentArgs(
    val deeplink: String?,
    val loginType: Int,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RedirectDeeplinkFragmentArgs {
            // Sets the class loader before reading so the bundle can unparcel its contents with
            // this app's classes.
            bundle.setClassLoader(RedirectDeeplinkFragmentArgs::class.java.classLoader)
            val __deeplink : String?
            if (bundle.containsKey("deeplink")) {
                // A present key can still hold null, so deeplink stays nullable; only a missing
                // key throws.
                __deeplink = bundle.getString("deeplink")
            } else {
                throw IllegalArgumentException("Required argument \"deeplink\" is missing and does not have an android:defaultValue")
            }
            val __loginType : Int
            if (bundle.containsKey("loginType")) {
                __loginType = bundle.getInt("loginType")
            } else {
                throw IllegalArgumentException("Required argument \"loginType\" is missing and does not have an android:defaultValue")
            }
            return RedirectDeeplinkFragmentArgs(__deeplink, __loginType)
        }
    }
}
