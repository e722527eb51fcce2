package com.zalvara.connect.presentation.login.signup.fragments

import androidx.navigation.NavDirections

object SignUpEmailDirections {
    /** The phone OTP step of sign-up; the key is the OTP's validity period from check-credential. */
    fun actionSignUpEmailFragmentToSignUpMobileVerificationFragment(signUpPhoneResetKey: Long): NavDirections =
        `SignUpEmailFragmentDirections$ActionSignUpEmailFragmentToVerifyPhoneFragment`(signUpPhoneResetKey)
}
