/*
 * Navigation action that carries one boolean, memberIsSubscribe, to its destination. getActionId
 * supplies a fixed action id, and getArguments packs the flag into a new Bundle. Equality and
 * hashing use only the flag, so two instances holding the same value compare equal and hash alike.
 */
package app.subscription.plan;

import android.os.Bundle;

import androidx.navigation.NavDirections;

public final class ToCompleteSubscriptionDirections implements NavDirections {
    public final boolean memberIsSubscribe;

    public ToCompleteSubscriptionDirections(boolean memberIsSubscribe) {
        this.memberIsSubscribe = memberIsSubscribe;
    }


    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other != null && this.getClass() == other.getClass()) {
            ToCompleteSubscriptionDirections that = (ToCompleteSubscriptionDirections) other;
            return this.memberIsSubscribe == that.memberIsSubscribe;
        } else {
            return false;
        }
    }

    @Override
    public int getActionId() {
        // Every instance returns the same action id, whatever its flag.
        return 2131361918;
    }

    
    @Override
    public Bundle getArguments() {
        Bundle args = new Bundle();
        // The destination must read the argument under this exact key; a fresh Bundle is built on
        // each call.
        args.putBoolean("memberIsSubscribe", this.memberIsSubscribe);
        return args;
    }

    public int hashCode() {
        return Boolean.hashCode(this.memberIsSubscribe);
    }

    
    public String toString() {
        return "ActionSelectAPlanFragmentToCompleteSubscriptionFragment(memberIsSubscribe=" + this.memberIsSubscribe + ')';
    }
}
