/*
 * Carries the navigation arguments of a web view screen and rebuilds them from a Bundle.
 * fromBundle reads each key only if it is present. A missing key becomes null, or 0 for loginType,
 * which matches the constructor defaults.
 */
package presentation.args

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zalvara.connect.domain.models.loginargs.Partner
import com.zalvara.connect.domain.models.loginargs.SocialMedia
import java.io.Serializable

data class WebViewFragmentArgs(
    val header: String?,
    val externalUrl: String?,
    val type: String?,
    val partner: Partner? = null,
    val socialMedia: SocialMedia? = null,
    val loginType: Int = 0,
) : NavArgs {

    companion object {
        /**
         * Lets Java callers use WebViewFragmentArgs.fromBundle without going through the companion
         * object.
         */
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): WebViewFragmentArgs {
            // Set before any reads so the Partner and SocialMedia objects stored in the bundle can
            // be unmarshalled with this app's classes.
            bundle.classLoader = WebViewFragmentArgs::class.java.classLoader

            val header = if (bundle.containsKey("header")) bundle.getString("header") else null
            val externalUrl = if (bundle.containsKey("externalUrl")) bundle.getString("externalUrl") else null
            val type = if (bundle.containsKey("type")) bundle.getString("type") else null
            val partner = if (bundle.containsKey("partner")) {
                // Checks the type at runtime: the value is read only if Partner is Parcelable or
                // Serializable. Otherwise this throws whenever the key exists.
                if (!Parcelable::class.java.isAssignableFrom(Partner::class.java) && !Serializable::class.java.isAssignableFrom(Partner::class.java)) {
                    throw UnsupportedOperationException(Partner::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null still yields null here.
                bundle.get("partner") as Partner?
            } else {
                null
            }
            val socialMedia = if (bundle.containsKey("socialMedia")) {
                // Same type check as for partner, applied to SocialMedia.
                if (!Parcelable::class.java.isAssignableFrom(SocialMedia::class.java) && !Serializable::class.java.isAssignableFrom(SocialMedia::class.java)) {
                    throw UnsupportedOperationException(SocialMedia::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                bundle.get("socialMedia") as SocialMedia?
            } else {
                null
            }
            // Example: a bundle holding only header gives that header, null for externalUrl, type,
            // partner and socialMedia, and loginType 0.
            val loginType = if (bundle.containsKey("loginType")) bundle.getInt("loginType") else 0

            return WebViewFragmentArgs(
                header = header,
                externalUrl = externalUrl,
                type = type,
                partner = partner,
                socialMedia = socialMedia,
                loginType = loginType
            )
        }
    }
}
