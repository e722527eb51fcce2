/*
 * Describes a navigation to the deeplink redirect screen, packing the optional deeplink and the
 * login type under "deeplink" and "loginType" into a new Bundle on each read of arguments.
 */
package app.main

import android.os.Bundle
import androidx.navigation.NavDirections
import com.zalvara.connect.R

data class RedirectDeeplinkAction(
    val deeplink: String?,
    val loginType: Int
) : NavDirections {

    override val actionId: Int
        get() = R.id.action_global_redirectDeeplinkFragment

    override val arguments: Bundle
        get() {
        val result = Bundle()
        result.putString("deeplink", this.deeplink)
            result.putInt("loginType", this.loginType)
        return result
      }

    override fun toString(): String =
        "ActionGlobalRedirectDeeplinkFragment(deeplink=$deeplink, loginType=$loginType)"
}
