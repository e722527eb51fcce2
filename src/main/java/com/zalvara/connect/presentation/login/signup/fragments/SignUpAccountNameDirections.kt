package com.zalvara.connect.presentation.login.signup.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.zalvara.connect.apac.R

public class SignUpAccountNameDirections private constructor() {
  public companion object {
    public fun actionSignUpAccountNameToCompleteSubscriptionFragment(): NavDirections =
        `SignUpAccountNameDirections$ActionSignUpAccountNameToCompleteSubscriptionFragment`()

    /** The end of sign-up outside the auth sheet and the player: the sign-up complete screen. */
    public fun navigateToSignUpNotification(): NavDirections =
        ActionOnlyNavDirections(R.id.action_signUpAccountName_to_signUpCompleteFragment)
  }
}
