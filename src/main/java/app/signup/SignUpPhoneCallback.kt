/*
 * Supplies three actions for SignUpPhoneFragment as a Function0 chosen by type. Type 0 returns the
 * activity-scoped SignUpViewModel, type 1 pops the back stack, and any other type submits the
 * phone number typed in searchInput.
 */
package app.signup

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.zalvara.connect.domain.request.signup.CheckCredentialRequest
import com.zalvara.connect.extensions.makeMeVisible
import com.zalvara.connect.presentation.login.signup.SignUpViewModel
import com.zalvara.connect.presentation.login.signup.fragments.SignUpPhoneFragment

class SignUpPhoneCallback(private val fragment: SignUpPhoneFragment, private val type: Int) :
    Function0<Any?> {


    override fun invoke(): Any? {

        when (type){
            0 -> return ViewModelProvider(fragment.requireActivity())[SignUpViewModel::class.java]
            1 -> {
                fragment.findNavController().popBackStack()
                return Unit
            }
            else -> {
                // The credential check is sent before the loader is shown and before the number is
                // stored in the view model, and each of these steps reads searchInput's text
                // separately.
                fragment.viewModel.checkCredentialPhone(
                    CheckCredentialRequest(
                        fragment.binding?.searchInput?.text.toString()
                    )
                )
                fragment.binding?.let { it.loadingLayout.root.makeMeVisible() }
                fragment.viewModel.setPhoneNumber(fragment.binding?.searchInput?.text.toString())
                return Unit
            }
        }
    }
}
