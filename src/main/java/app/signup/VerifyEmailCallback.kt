package app.signup

import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import actions.FragmentActions
import base.ui.AccountNavFragment
import app.login.sheet.AuthNavHostFragment
import com.zalvara.connect.R
import com.zalvara.connect.presentation.login.signup.SignUpViewModel
import com.zalvara.connect.presentation.login.signup.fragments.VerifyEmailFragment
import com.zalvara.connect.presentation.utils.enums.SelectAPlanFragmentOpenFrom
import navigation.util.NavigationHelper

class VerifyEmailCallback(private val fragment: VerifyEmailFragment, type: Int) :
    Function0<Any?> {
    private val type = type
    override fun invoke(): Any? {

        when (type){
            0 -> return ViewModelProvider(fragment.requireActivity())[SignUpViewModel::class.java]
            else -> {
                // Parents are tried in order: AccountNavFragment, then AuthNavHostFragment. A
                // parent of neither type falls through to the openFrom branch.
                val parent = fragment.parentFragment
                (parent as? AccountNavFragment)?.onLoginCompleted(isAccountOrHome = false)
                    ?: (parent as? AuthNavHostFragment)?.notifyLogin() ?: run {
                        when (fragment.getArgs().openFrom) {
                            SelectAPlanFragmentOpenFrom.OPEN_FROM_REGISTRATION -> {
                                FragmentActions.completeRegistration(fragment)
                            }
                            SelectAPlanFragmentOpenFrom.OPEN_FROM_SIGN_UP_COMPLETED -> {
                                // openFrom is passed on under the key "openfrom".
                                NavigationHelper.navigateToAction(
                                    fragment.findNavController(),
                                    R.id.action_verifyEmailFragment_to_selectAPlanFragment,
                                    bundleOf("openfrom" to SelectAPlanFragmentOpenFrom.OPEN_FROM_SIGN_UP_COMPLETED)
                                )
                            }
                            // These three origins all end in completeVerification.
                            SelectAPlanFragmentOpenFrom.OPEN_FROM_VERIFICATION_COMPLETED,SelectAPlanFragmentOpenFrom.HOME_ACCOUNT_SHEET,SelectAPlanFragmentOpenFrom.FREE_CONTENT ->FragmentActions.completeVerification(fragment)
                        }
                    }
            }
        }

        // Every type except 0 returns Unit.
        return Unit
    }
}
