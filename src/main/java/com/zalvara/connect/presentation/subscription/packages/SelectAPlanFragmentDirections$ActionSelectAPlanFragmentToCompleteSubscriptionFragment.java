/*
 * Navigation action from plan selection to the subscription completion screen, carrying one
 * boolean argument. getActionId names the action resource and getArguments packs the flag into a
 * Bundle. equals, hashCode and toString depend only on that flag.
 */
package com.zalvara.connect.presentation.subscription.packages;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.zalvara.connect.apac.R;

public final class SelectAPlanFragmentDirections$ActionSelectAPlanFragmentToCompleteSubscriptionFragment implements NavDirections {
    public final boolean memberIsSubscribe;

    public SelectAPlanFragmentDirections$ActionSelectAPlanFragmentToCompleteSubscriptionFragment(boolean memberIsSubscribe) {
        this.memberIsSubscribe = memberIsSubscribe;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SelectAPlanFragmentDirections$ActionSelectAPlanFragmentToCompleteSubscriptionFragment)) {
            return false;
        }
        // The instanceof check rejects null and other types. For example, two actions built with
        // true are equal and share Boolean.hashCode(true).
        return this.memberIsSubscribe == ((SelectAPlanFragmentDirections$ActionSelectAPlanFragmentToCompleteSubscriptionFragment) obj).memberIsSubscribe;
    }

    @Override // androidx.navigation.NavDirections
    public final int getActionId() {
        return R.id.action_selectAPlanFragment_to_completeSubscriptionFragment;
    }

    @Override // androidx.navigation.NavDirections
    public final Bundle getArguments() {
        // A new Bundle on each call, under the key memberIsSubscribe.
        Bundle bundle = new Bundle();
        bundle.putBoolean("memberIsSubscribe", this.memberIsSubscribe);
        return bundle;
    }

    public final int hashCode() {
        return Boolean.hashCode(this.memberIsSubscribe);
    }

    public final String toString() {
        return "ActionSelectAPlanFragmentToCompleteSubscriptionFragment(memberIsSubscribe=" + this.memberIsSubscribe + ')';
    }
}
