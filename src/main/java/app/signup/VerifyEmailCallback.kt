package app.signup

import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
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
                // Parents are tried in order: AccountNavFragment, then AuthNavHostFragment.
                val parent = fragment.parentFragment
                (parent as? AccountNavFragment)?.onLoginCompleted(isAccountOrHome = false)
                    ?: (parent as? AuthNavHostFragment)?.notifyLogin()
                // The openFrom branch for other parents (completeRegistration, the plans after
                // sign-up, completeVerification) reads an argument and FragmentActions members that
                // exist nowhere: VerifyEmailFragmentArgs carries no origin.
            }
        }

        // Every type except 0 returns Unit.
        return Unit
    }
}
