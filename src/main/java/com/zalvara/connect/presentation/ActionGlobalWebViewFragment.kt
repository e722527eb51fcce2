/*
 * Gathers the arguments for one global navigation action: three optional strings, an optional
 * Partner, an optional SocialMedia and an Int loginType. Reading arguments builds a fresh Bundle
 * each time; the strings and Int are written directly and the two model objects choose Parcelable
 * or Serializable storage from their runtime types.
 */
package com.zalvara.connect.presentation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.zalvara.connect.apac.R
import com.zalvara.connect.domain.models.loginargs.Partner
import com.zalvara.connect.domain.models.loginargs.SocialMedia
import java.io.Serializable

data class `NavGraphDirections$ActionGlobalWebViewFragment`(
    val header: String?,
    val externalUrl: String?,
    val type: String?,
    val partner: Partner?,
    val socialMedia: SocialMedia?,
    val loginType: Int,
) : NavDirections {
    override val actionId: Int = R.id.action_global_webViewFragment

    @Suppress("UNCHECKED_CAST")
    override val arguments: Bundle
        get() = Bundle().apply {
            putString("header", this@`NavGraphDirections$ActionGlobalWebViewFragment`.header)
            putString("externalUrl", this@`NavGraphDirections$ActionGlobalWebViewFragment`.externalUrl)
            putString("type", this@`NavGraphDirections$ActionGlobalWebViewFragment`.type)
            // Partner and SocialMedia each take the Parcelable path first; the nullable casts let
            // null values through, and a type implementing neither interface gets no key.
            if (Parcelable::class.java.isAssignableFrom(Partner::class.java)) {
                putParcelable("partner", this@`NavGraphDirections$ActionGlobalWebViewFragment`.partner as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Partner::class.java)) {
                putSerializable("partner", this@`NavGraphDirections$ActionGlobalWebViewFragment`.partner)
            }
            if (Parcelable::class.java.isAssignableFrom(SocialMedia::class.java)) {
                putParcelable("socialMedia", this@`NavGraphDirections$ActionGlobalWebViewFragment`.socialMedia as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(SocialMedia::class.java)) {
                putSerializable("socialMedia", this@`NavGraphDirections$ActionGlobalWebViewFragment`.socialMedia)
            }
            // loginType comes from the caller here, unlike the deeplink action that always writes
            // 18.
            putInt("loginType", this@`NavGraphDirections$ActionGlobalWebViewFragment`.loginType)
        }

    override fun toString(): String =
        "ActionGlobalWebViewFragment(header=$header, externalUrl=$externalUrl, type=$type, partner=$partner, socialMedia=$socialMedia, loginType=$loginType)"
}
