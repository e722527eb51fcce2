package com.zalvara.connect.presentation.core.account.forgotPassword

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.zalvara.connect.apac.R

class ForgotPasswordResultFragmentDirections private constructor() {
    companion object {
        /** Back to the forgot-password form after a failed request; the result screen is popped. */
        fun actionActionForgotPasswordResultToActionForgotPassword(): NavDirections =
            ActionOnlyNavDirections(R.id.action_forgotPasswordResultFragment_to_forgotPasswordFragment)
    }
}
