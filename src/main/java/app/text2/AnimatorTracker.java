/*
 * Records animators in insertion order, each paired with an int array. One AnimatorUpdateCallback,
 * built with this tracker, is shared as the listener on every recorded animator.
 */
package app.text2;

import android.animation.ValueAnimator;

import java.util.ArrayList;

import anim.AnimatorPair;
import app.callbacks2.AnimatorUpdateCallback;

public final class AnimatorTracker {

    public final ArrayList<AnimatorPair> pairs;
    public final AnimatorUpdateCallback listener;
    public ValueAnimator animator;

    public AnimatorTracker() {
        this.pairs = new ArrayList<>();
        this.animator = null;
        this.listener = new AnimatorUpdateCallback(this, 6);
    }

    /**
     * The same listener instance is added to each animator; tracking one animator twice also gives
     * pairs a second entry.
     */
    public final void track(int[] params, ValueAnimator animator) {
        AnimatorPair pair = new AnimatorPair(params, animator);
        animator.addListener(this.listener);
        this.pairs.add(pair);
    }
}
