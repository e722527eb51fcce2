/*
 * Routes a click on the verify-email screen by kind. 0 and 3 go home, and 1 opens the select-plan
 * flow. Every other kind, including 2, goes to login.
 */
package app.signup

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import app.navigation.navigateToHome
import app.navigation.navigateToLogin
import com.zalvara.connect.R
import com.zalvara.connect.presentation.login.signup.fragments.VerifyEmailFragment
import com.zalvara.connect.presentation.utils.enums.SelectAPlanFragmentOpenFrom
import navigation.util.navigateToAction

class VerifyEmailClickListener(val fragment: VerifyEmailFragment, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> navigateToHome(fragment)
            // Passes the origin as a Serializable under the key "openfrom" with the navigation
            // action.
            1 -> fragment.findNavController().navigateToAction(R.id.action_verifyEmailFragmentToNavSelectPlanFlow, Bundle().apply { putSerializable("openfrom", SelectAPlanFragmentOpenFrom.OPEN_FROM_SIGN_UP_COMPLETED) })
            3 -> navigateToHome(fragment)
            else -> navigateToLogin(fragment)
        }
    }
}
