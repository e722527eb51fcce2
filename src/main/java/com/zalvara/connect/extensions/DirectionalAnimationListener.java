/*
 * Forwards each ValueAnimator frame to an expand or collapse update function, passing the stored
 * direction and view along with the animator. The integer type given at construction fixes which
 * function runs for the listener's whole lifetime.
 */
package com.zalvara.connect.extensions;

import android.animation.ValueAnimator;
import android.view.View;

public final class DirectionalAnimationListener implements ValueAnimator.AnimatorUpdateListener {

    public final int type;
    public final Direction direction;
    public final View view;

    @Override
    public void onAnimationUpdate(ValueAnimator updatedAnimation) {
        // The type chosen at construction selects which update callback runs.
        switch (this.type) {
            // Only type 0 expands; any other value, such as 1 or -1, falls through to the collapse
            // update.
            case 0:
                ViewExtensionsKt.onExpandAnimationUpdate(
                        this.direction,
                        this.view,
                        updatedAnimation
                );
                return;
            default:
                ViewExtensionsKt.onCollapseAnimationUpdate(
                        this.direction,
                        this.view,
                        updatedAnimation
                );
                return;
        }
    }

    /**
     * The fields are final, so a listener cannot switch between expanding and collapsing after it
     * is built.
     */
    public DirectionalAnimationListener(Direction direction, View view, int type) {
        this.type = type;
        this.direction = direction;
        this.view = view;
    }
}
