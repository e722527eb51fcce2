/*
 * Reacts to a click by passing the held ForgotPasswordResultFragment to FragmentActions.handle.
 */
package app.navigation

import android.view.View
import fragmentutil.FragmentActions
import com.zalvara.connect.presentation.core.account.forgotPassword.ForgotPasswordResultFragment

class ForgotPasswordClickListener(
    val fragment: ForgotPasswordResultFragment,
    val type: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Both branches make the same call, so any type value behaves alike.
        when (type) {
            0 -> {
                FragmentActions.handle(fragment)
            }
            else -> {
                FragmentActions.handle(fragment)
            }
        }
    }
}
