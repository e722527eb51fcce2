/*
 * Navigation action from the sign-up phone screen to the verify-phone screen that carries one
 * long, signUpPhoneResetKey, as its only argument. getArguments writes it under the same key that
 * VerifyPhoneFragmentArgs.fromBundle reads, and equality and hashing depend on that value alone.
 */
package app.signup;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.zalvara.connect.R;
import com.zalvara.connect.extensions.ExtensionHelpers;

public final class SignUpPhoneToVerifyPhoneDirections implements NavDirections {
    public final long signUpPhoneResetKey;

    public SignUpPhoneToVerifyPhoneDirections(long signUpPhoneResetKey) {
        this.signUpPhoneResetKey = signUpPhoneResetKey;
    }

    @NonNull
    public static SignUpPhoneToVerifyPhoneDirections actionSignUpPhoneToVerifyPhone(long signUpPhoneResetKey) {
        return new SignUpPhoneToVerifyPhoneDirections(signUpPhoneResetKey);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SignUpPhoneToVerifyPhoneDirections)) {
            return false;
        }
        SignUpPhoneToVerifyPhoneDirections signUpPhoneToVerifyPhoneDirections = (SignUpPhoneToVerifyPhoneDirections) other;
        // Equality depends only on the key: two directions built with 42 are equal and hash alike
        // through Long.hashCode.
        return this.signUpPhoneResetKey == signUpPhoneToVerifyPhoneDirections.signUpPhoneResetKey;
    }

    @Override
    public final int getActionId() {
        return R.id.action_signUpPhoneFragment_to_verifyPhoneFragment;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        // The key string must match the one VerifyPhoneFragmentArgs.fromBundle reads; a fresh
        // Bundle is built on every call.
        bundle.putLong("signUpPhoneResetKey", this.signUpPhoneResetKey);
        return bundle;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.signUpPhoneResetKey);
    }

    @Override
    public final String toString() {
        return ExtensionHelpers.INSTANCE.appendLongAndChar(new StringBuilder("ActionSignUpPhoneFragmentToVerifyPhoneFragment(signUpPhoneResetKey="),
                this.signUpPhoneResetKey, ')');
    }
}
