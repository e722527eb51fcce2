/*
 * A no-argument callback that submits the forgot-password form: it shows the loading overlay,
 * clears any earlier message, then passes the field's text to the view model.
 */
package com.zalvara.connect.presentation.core.account.forgotPassword

import com.zalvara.connect.domain.request.password.ForgotPasswordRequest
import com.zalvara.connect.extensions.makeMeVisible

class ForgotPasswordSubmitHandler (private val fragment: ForgotPasswordFragment) : () -> Unit {

    override fun invoke() {
        fragment.binding?.loadingLayout?.progressContainer?.makeMeVisible()
        fragment.setMessage(null)
        with(fragment.viewModel){
            forgotPassword(ForgotPasswordRequest(fragment.binding?.etEmailOrPhone?.text.toString()))
        }
    }

}
