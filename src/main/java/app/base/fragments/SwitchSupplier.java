/*
 * A single Function0 class serves many small suppliers. The int captured at construction decides,
 * on each invoke, whether to return Unit or to build an object: a subscription tab fragment, a
 * Gson instance, an alert prompt, media settings, a rotation animation or an empty collection.
 * Nothing is cached, so every call to a building case yields a separate instance.
 */
package app.base.fragments;

import android.view.animation.RotateAnimation;

import androidx.media3.common.AudioAttributes;
import androidx.mediarouter.media.MediaRouteSelector;

import app.common.AlertPrompt;

import com.zalvara.connect.presentation.subscription.subs.CurrentSubscriptionFragment;
import com.zalvara.connect.presentation.subscription.subs.SubscriptionHistoryFragment;
import com.google.android.gms.cast.CastMediaControlIntent;
import com.google.gson.GsonBuilder;

import io.ktor.util.AttributesJvmKt;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * One Function0 whose result is chosen by the int given at construction. Cases that build objects
 * return a fresh instance on every call, and most of the rest return Unit. Any int outside 0 to
 * 28, including negatives, returns Unit too.
 */
public final class SwitchSupplier<T> implements Function0<T> {
    /**
     * Case selector; being final, one instance always runs the same case.
     */
    public final int zero;

    public SwitchSupplier(int i) {
        this.zero = i;
    }

    /**
     * Typed as the caller expects (a Fragment for the subscription tabs, a dialog listener's Unit,
     * a lazy value); the case's result is returned unchanged.
     */
    @Override
    @SuppressWarnings("unchecked")
    public final T invoke() {
        return (T) result();
    }

    private Object result() {
        switch (this.zero) {
            case 0:
                return Unit.INSTANCE;
            case 1:
                return Unit.INSTANCE;
            case 2:
                return Unit.INSTANCE;
            case 3:
                return Unit.INSTANCE;
            case 4:
                // A new ktor Attributes, built with its flag set to false.
                return AttributesJvmKt.Attributes(false);
            case 5:
                // Cases 5 and 6 give a new, unattached fragment on each call, so no two callers
                // share one.
                return new CurrentSubscriptionFragment();
            case 6:
                return new SubscriptionHistoryFragment();
            case 7:
                return new GsonBuilder().disableHtmlEscaping().create();
            case 8:
                return Unit.INSTANCE;
            case 9:
                return Unit.INSTANCE;
            case 10:
                return Unit.INSTANCE;
            case 11:
                // Static reads only trigger class initialization
                Object alertPrompt = AlertPrompt.Companion;
                // Cases 11 to 13 share the first resource argument, and 12 and 13 build equal
                // prompts, so either can be changed without touching the other.
                return new AlertPrompt(2132017485, 2132017479);
            case 12:
                Object alertPrompt2 = AlertPrompt.Companion;
                return new AlertPrompt(2132017485, 2132017481);
            case 13:
                Object alertPrompt3 = AlertPrompt.Companion;
                return new AlertPrompt(2132017485, 2132017481);
            case 14:
                // Unlike cases 11 to 13, this case skips the Companion read.
                return new AlertPrompt(2132017487, 2132017482);
            case 15:
                return new AudioAttributes.Builder().setUsage(1).setContentType(2).build();
            case 16:
                // A new selector on each call, carrying two control categories: remote playback
                // and the Cast category for the given receiver id.
                return new MediaRouteSelector.Builder().addControlCategory("android.media.intent.category.REMOTE_PLAYBACK").addControlCategory(CastMediaControlIntent.categoryForCast("YOUR_CAST_APP_ID")).build();
            case 17:
                // One full turn from 0 to 360 degrees over 300 ms, with the same pivot arguments
                // on both axes. Case 18 is the same but ends at -360, so it turns the other way.
                RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 360.0f, 1, 0.5f, 1, 0.5f);
                rotateAnimation.setDuration(300);
                return rotateAnimation;
            case 18:
                RotateAnimation rotateAnimation2 = new RotateAnimation(0.0f, -360.0f, 1, 0.5f, 1, 0.5f);
                rotateAnimation2.setDuration(300);
                return rotateAnimation2;
            case 19:
                // Cases 19 to 21 return fresh empty mutable collections, so callers can fill them
                // without sharing state between calls.
                return new LinkedHashMap();
            case 20:
                return new ArrayList();
            case 21:
                return new ArrayList();
            case 22:
                return Unit.INSTANCE;
            case 23:
                return Unit.INSTANCE;
            case 24:
                return Unit.INSTANCE;
            case 25:
                return Unit.INSTANCE;
            case 26:
                return Unit.INSTANCE;
            case 27:
                return Unit.INSTANCE;
            case 28:
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }
}
