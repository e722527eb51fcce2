/*
 * Describes a navigation to the web view screen, bundling a header, a URL, a type, optional
 * partner and social media objects, and a login type. Each read of arguments fills a new Bundle:
 * the strings and the int go in directly, while Partner and SocialMedia are stored as Parcelable
 * when their classes implement it, and otherwise as Serializable.
 */
package app.main

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.zalvara.connect.R
import com.zalvara.connect.domain.models.loginargs.Partner
import com.zalvara.connect.domain.models.loginargs.SocialMedia
import java.io.Serializable

data class WebViewAction(
    val header: String?,
    val externalUrl: String?,
    val type: String?,
    val partner: Partner?,
    val socialMedia: SocialMedia?,
    val loginType: Int
) : NavDirections {

    override val actionId: Int
        get() = R.id.action_global_webViewFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
        get() {
        val result = Bundle()
        result.putString("header", this.header)
        result.putString("externalUrl", this.externalUrl)
        result.putString("type", this.type)
        // Parcelable is chosen when a class implements both interfaces; a class with neither
        // leaves its key out, and the receiving side then finds no partner or socialMedia entry.
        if (Parcelable::class.java.isAssignableFrom(Partner::class.java)) {
                result.putParcelable("partner", this.partner as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Partner::class.java)) {
                result.putSerializable("partner", this.partner as Serializable?)
            }
        if (Parcelable::class.java.isAssignableFrom(SocialMedia::class.java)) {
                result.putParcelable("socialMedia", this.socialMedia as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(SocialMedia::class.java)) {
                result.putSerializable("socialMedia", this.socialMedia as Serializable?)
            }
        result.putInt("loginType", this.loginType)
        return result
      }

    override fun toString(): String =
        "ActionGlobalWebViewFragment(header=$header, externalUrl=$externalUrl, type=$type" +
            ", partner=$partner, socialMedia=$socialMedia, loginType=$loginType)"
}
