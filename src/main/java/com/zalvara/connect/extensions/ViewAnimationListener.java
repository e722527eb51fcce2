/*
 * Forwards each ValueAnimator frame to a show or hide update function for one view, chosen by the
 * type fixed at construction.
 */
package com.zalvara.connect.extensions;

import android.animation.ValueAnimator;
import android.view.View;

public final class ViewAnimationListener
        implements ValueAnimator.AnimatorUpdateListener
{
    public final int type;
    public final View view;

    @Override
    public void onAnimationUpdate(ValueAnimator it) {
        // The type chosen at construction selects which update callback runs.
        switch (this.type) {
            case 0:
                ViewExtensionsKt.onShowAnimationUpdate(this.view, it);
                return;
            // Any type other than 0 takes this branch, so only 0 selects the show update.
            default:
                ViewExtensionsKt.onHideAnimationUpdate(this.view, it);
                return;
        }
    }

    public ViewAnimationListener(View view, int type) {
        this.type = type;
        this.view = view;
    }
}
