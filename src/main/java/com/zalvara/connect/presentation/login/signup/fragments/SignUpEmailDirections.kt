package com.zalvara.connect.presentation.login.signup.fragments

import androidx.navigation.NavDirections

public class SignUpEmailDirections private constructor() {
  public companion object {
    /** The phone OTP step of sign-up; the key is the OTP's validity period from check-credential. */
    public fun actionSignUpEmailFragmentToSignUpMobileVerificationFragment(signUpPhoneResetKey: Long): NavDirections =
        `SignUpEmailFragmentDirections$ActionSignUpEmailFragmentToVerifyPhoneFragment`(signUpPhoneResetKey)
  }
}
