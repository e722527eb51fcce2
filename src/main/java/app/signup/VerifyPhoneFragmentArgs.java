/*
 * Typed navigation arguments for the verify-phone screen, rebuilt from a Bundle; it holds the
 * single long signUpPhoneResetKey and compares and hashes by it.
 */
package app.signup;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import app.text.GeneralUtils;

import com.zalvara.connect.extensions.ExtensionHelpers;

import org.jetbrains.annotations.NotNull;

public final class VerifyPhoneFragmentArgs implements NavArgs {
    public final long signUpPhoneResetKey;

    public VerifyPhoneFragmentArgs(long signUpPhoneResetKey) {
        this.signUpPhoneResetKey = signUpPhoneResetKey;
    }

    @NotNull
    public static final VerifyPhoneFragmentArgs fromBundle(@NotNull Bundle bundle) {
        // When GeneralUtils.hasArgument reports no signUpPhoneResetKey entry, the key defaults to
        // 0L, so a missing argument and an explicit 0 give equal args objects.
        return new VerifyPhoneFragmentArgs(GeneralUtils.hasArgument(bundle, "bundle", VerifyPhoneFragmentArgs.class, "signUpPhoneResetKey") ? bundle.getLong("signUpPhoneResetKey") : 0L);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof VerifyPhoneFragmentArgs)) {
            return false;
        }
        VerifyPhoneFragmentArgs verifyPhoneFragmentArgs = (VerifyPhoneFragmentArgs) other;
        // Only the key is compared, matching hashCode, which hashes the same long.
        return this.signUpPhoneResetKey == verifyPhoneFragmentArgs.signUpPhoneResetKey;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.signUpPhoneResetKey);
    }

    @Override
    public final String toString() {
        return ExtensionHelpers.buildWithSuffix(new StringBuilder("VerifyPhoneFragmentArgs(signUpPhoneResetKey="),
                this.signUpPhoneResetKey, ')');
    }
}
