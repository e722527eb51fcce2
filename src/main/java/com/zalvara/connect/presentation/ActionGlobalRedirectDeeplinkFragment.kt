/*
 * Navigates by one global action with an optional deeplink, always adding loginType 18 to the
 * Bundle, so the destination gets that value without a caller supplying it.
 */
package com.zalvara.connect.presentation

import android.os.Bundle
import androidx.navigation.NavDirections
import com.zalvara.connect.apac.R

data class `NavGraphDirections$ActionGlobalRedirectDeeplinkFragment`(
    val deeplink: String?,
) : NavDirections {
    override val actionId: Int = R.id.action_global_redirectDeeplinkFragment

    override val arguments: Bundle
        get() = Bundle().apply {
            putString("deeplink", this@`NavGraphDirections$ActionGlobalRedirectDeeplinkFragment`.deeplink)
            // Constant and not a constructor property, so equals ignores it.
            putInt("loginType", 18)
        }

    // The fixed loginType of 18 is part of the hash and the text form
    override fun hashCode(): Int = (deeplink?.hashCode() ?: 0) * 31 + 18.hashCode()

    override fun toString(): String = "ActionGlobalRedirectDeeplinkFragment(deeplink=$deeplink, loginType=18)"
}
