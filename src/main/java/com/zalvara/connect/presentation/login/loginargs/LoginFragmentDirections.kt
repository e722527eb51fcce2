/*
 * Builds the navigation directions used by the login screen. There are two NavDirections data
 * classes, and each pairs an action id with a Bundle made from its own properties. The companion
 * object's factory functions create these classes and return them typed as NavDirections. The
 * Bundle is built again on every read of arguments, so it always reflects the current property
 * values.
 */
package com.zalvara.connect.presentation.login.loginargs

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import com.zalvara.connect.apac.R
import com.zalvara.connect.domain.models.loginargs.Partner
import com.zalvara.connect.domain.models.loginargs.SocialMedia
import com.zalvara.connect.domain.uiModel.login.loginArgs.LoginArgsUi

import java.io.Serializable

/**
 * The constructor is private, so the class itself cannot be created; callers use the nested
 * classes or the companion's factories.
 */
class LoginFragmentDirections private constructor() {
    data class ActionLoginFragmentToSignUpMethodsFragment(
        val loginArgsUi: LoginArgsUi?
    ) : NavDirections {
        override val actionId: Int = R.id.action_loginFragment_to_signUpMethodsFragment

        override val arguments: Bundle
            @SuppressLint("RestrictedApi")
            get() {
                val result = Bundle()
                // The storage method is chosen at runtime: Parcelable is checked first, then
                // Serializable. If LoginArgsUi is neither, reading arguments throws
                // UnsupportedOperationException. A null loginArgsUi passes either cast and is
                // stored as null.
                if (Parcelable::class.java.isAssignableFrom(LoginArgsUi::class.java)) {
                    result.putParcelable("loginArgsUi", loginArgsUi as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(LoginArgsUi::class.java)) {
                    result.putSerializable("loginArgsUi", loginArgsUi as Serializable?)
                } else {
                    throw UnsupportedOperationException(
                        LoginArgsUi::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                return result
            }
    }

    /**
     * Apple and partner logins open the web view through the global action; the login type and
     * the partner or social medium ride along.
     */
    data class ActionLoginFragmentToWebViewFragment(
        val type: String?,
        val header: String? = null,
        val externalUrl: String? = null,
        val partner: Partner? = null,
        val socialMedia: SocialMedia? = null,
        val loginType: Int = 0
    ) : NavDirections {
        /**
         * This uses the global web view action rather than an action tied to the login
         * destination.
         */
        override val actionId: Int = R.id.action_global_webViewFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("header", header)
                result.putString("externalUrl", externalUrl)
                result.putString("type", type)
                // A null partner or socialMedia passes the Serializable cast and is stored as null
                // under its key.
                result.putSerializable("partner", partner as Serializable?)
                result.putSerializable("socialMedia", socialMedia as Serializable?)
                // loginType is stored as a plain Int, and it is 0 when the caller gives no value.
                result.putInt("loginType", loginType)
                return result
            }
    }

    companion object {
        fun actionLoginFragmentToSignUpMethodsFragment(loginArgsUi: LoginArgsUi?): NavDirections =
            ActionLoginFragmentToSignUpMethodsFragment(loginArgsUi)

        /**
         * The parameter partnerData is passed on as the partner property, and so it ends up under
         * the "partner" key.
         */
        fun actionLoginFragmentToWebViewFragment(
            type: String?,
            header: String? = null,
            externalUrl: String? = null,
            partnerData: Partner? = null,
            socialMedia: SocialMedia? = null,
            loginType: Int = 0
        ): NavDirections =
            ActionLoginFragmentToWebViewFragment(type, header, externalUrl, partnerData, socialMedia, loginType)
    }
}
