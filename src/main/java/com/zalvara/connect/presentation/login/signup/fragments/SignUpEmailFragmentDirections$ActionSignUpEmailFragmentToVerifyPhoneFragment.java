/*
 * Navigation action from the sign-up email screen to phone verification that carries one long,
 * signUpPhoneResetKey. getArguments puts it into a Bundle under that same name, and equality and
 * hashing depend only on it.
 */
package com.zalvara.connect.presentation.login.signup.fragments;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.zalvara.connect.apac.R;

public final class SignUpEmailFragmentDirections$ActionSignUpEmailFragmentToVerifyPhoneFragment implements NavDirections {
    /**
     * The only state; it is fixed at construction and is the basis for equals, hashCode and
     * toString.
     */
    public final long signUpPhoneResetKey;

    public SignUpEmailFragmentDirections$ActionSignUpEmailFragmentToVerifyPhoneFragment(long signUpPhoneResetKey) {
        this.signUpPhoneResetKey = signUpPhoneResetKey;
    }

    @Override
    public final int getActionId() {
        return R.id.action_signUpEmailFragment_to_verifyPhoneFragment;
    }

    @Override
    public final Bundle getArguments() {
        Bundle result = new Bundle();
        // Each call returns a new Bundle holding the key under the name signUpPhoneResetKey.
        result.putLong("signUpPhoneResetKey", this.signUpPhoneResetKey);
        return result;
    }

    @Override
    public final String toString() {
        return "ActionSignUpEmailFragmentToVerifyPhoneFragment(signUpPhoneResetKey=" + this.signUpPhoneResetKey + ")";
    }

    @Override
    public final int hashCode() {
        // Long.hashCode XORs the high and low 32 bits, so equal keys always give equal hashes.
        return Long.hashCode(this.signUpPhoneResetKey);
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof SignUpEmailFragmentDirections$ActionSignUpEmailFragmentToVerifyPhoneFragment) {
                SignUpEmailFragmentDirections$ActionSignUpEmailFragmentToVerifyPhoneFragment directions = (SignUpEmailFragmentDirections$ActionSignUpEmailFragmentToVerifyPhoneFragment)other;
                // Two instances with key 5 are equal; keys 5 and 6 are not.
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
