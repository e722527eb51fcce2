/*
 * Navigation action from the phone sign-up screen to phone verification that carries one long,
 * signUpPhoneResetKey. The value travels in a Bundle under the same name, and equality and hashing
 * use only it.
 */
package com.zalvara.connect.presentation.login.signup.fragments;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.zalvara.connect.apac.R;

public final class SignUpPhoneFragmentDirections$ActionSignUpPhoneFragmentToVerifyPhoneFragment implements NavDirections {
    /**
     * Fixed at construction; the only value equals, hashCode and toString look at.
     */
    public final long signUpPhoneResetKey;

    public SignUpPhoneFragmentDirections$ActionSignUpPhoneFragmentToVerifyPhoneFragment(long signUpPhoneResetKey) {
        this.signUpPhoneResetKey = signUpPhoneResetKey;
    }

    @Override
    public final int getActionId() {
        return R.id.action_signUpPhoneFragment_to_verifyPhoneFragment;
    }

    @Override
    public final Bundle getArguments() {
        Bundle result = new Bundle();
        // A new Bundle is built each call, with the key stored under the name signUpPhoneResetKey.
        result.putLong("signUpPhoneResetKey", this.signUpPhoneResetKey);
        return result;
    }

    @Override
    public final String toString() {
        return "ActionSignUpPhoneFragmentToVerifyPhoneFragment(signUpPhoneResetKey=" + this.signUpPhoneResetKey + ")";
    }

    @Override
    public final int hashCode() {
        // Hash from Long.hashCode, the XOR of the value's two 32-bit halves, consistent with
        // equals.
        return Long.hashCode(this.signUpPhoneResetKey);
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof SignUpPhoneFragmentDirections$ActionSignUpPhoneFragmentToVerifyPhoneFragment) {
                SignUpPhoneFragmentDirections$ActionSignUpPhoneFragmentToVerifyPhoneFragment directions = (SignUpPhoneFragmentDirections$ActionSignUpPhoneFragmentToVerifyPhoneFragment)other;
                // Compared by value: key 7 equals key 7, while 7 and 8 differ.
                if (this.signUpPhoneResetKey == directions.signUpPhoneResetKey) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
