/*
 * Navigation action from SignUpAccountName to the complete-subscription destination that always
 * passes memberIsSubscribe as false. It carries no state, so all instances are equal and share one
 * hash.
 */
package com.zalvara.connect.presentation.login.signup.fragments;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.zalvara.connect.apac.R;

public final class SignUpAccountNameDirections$ActionSignUpAccountNameToCompleteSubscriptionFragment implements NavDirections {
    @Override
    public final int getActionId() {
        return R.id.action_signUpAccountName_to_completeSubscriptionFragment;
    }

    @Override
    public final Bundle getArguments() {
        Bundle result = new Bundle();
        // A new Bundle is built on every call, holding the fixed false value.
        result.putBoolean("memberIsSubscribe", false);
        return result;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SignUpAccountNameDirections$ActionSignUpAccountNameToCompleteSubscriptionFragment)) {
            return false;
        } else {
            // Any other instance of this class is equal, since there are no fields to compare.
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // Constant hash, matching equals, where all instances count as equal.
        return Boolean.hashCode(false);
    }

    @Override
    public final String toString() {
        return "ActionSignUpAccountNameToCompleteSubscriptionFragment(memberIsSubscribe=false)";
    }
}
