/*
 * Mirrors an interpolator's output: getInterpolation returns 1 minus the wrapped value, so a
 * linear curve at 0.25 gives 0.75. create returns the interpolator unchanged when visible is true
 * and wraps it only otherwise.
 */
package app.text2;

import android.animation.TimeInterpolator;
import android.view.animation.Interpolator;

public final class InvertedInterpolator implements TimeInterpolator {

    public final Interpolator interpolator;

    public InvertedInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public static TimeInterpolator create(boolean visible, Interpolator interpolator) {
        return visible ? interpolator : new InvertedInterpolator(interpolator);
    }

    @Override
    public final float getInterpolation(float input) {
        return 1f - this.interpolator.getInterpolation(input);
    }
}
