/*
 * Runs one of three sign-up email steps chosen by kind: kind 0 returns the SignUpViewModel, kind 1
 * starts a credential check with the typed username, and any other kind pops the back stack.
 */
package app.signup

import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.zalvara.connect.domain.request.signup.CheckCredentialRequest
import com.zalvara.connect.extensions.makeMeVisible
import com.zalvara.connect.presentation.login.signup.SignUpViewModel
import com.zalvara.connect.presentation.login.signup.fragments.SignUpEmailFragment

class SignUpEmailAction(
    private val fragment: SignUpEmailFragment,
    private val kind: Int
) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                // Scoping to the activity gives every fragment of that activity the same view
                // model instance.
                ViewModelProvider(fragment.requireActivity())[SignUpViewModel::class.java]
            }

            1 -> {
                val viewModel = fragment.viewModel
                val binding = fragment.binding
                viewModel.checkCredential(
                    CheckCredentialRequest(
                        binding?.usernameEditText?.text.toString()
                    )
                )
                // The loading layout appears only after the check is requested, and not at all
                // when binding is null.
                binding?.let {
                    it.loadingLayout.loadingLayout.makeMeVisible()
                }
                Unit
            }

            else -> {
                fragment.findNavController().popBackStack()
                Unit
            }
        }
    }
}
