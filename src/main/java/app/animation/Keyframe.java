/*
 * Holds one animation keyframe: a start value and an end value, their frames, and an optional
 * interpolator. It converts the frames into fractions of the owning composition's frame range.
 * Both fractions are computed on first request and cached in fields that start at a marker value.
 * A keyframe built from a single value has no composition and no interpolator, so it is static and
 * reports progress from 0 to 1.
 */
package app.animation;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import androidx.annotation.Nullable;

import app.composition.VodAction;

public class Keyframe<T> {
    public final float startFrame;
    @Nullable
    public Float endFrame;

    public final T startValue;
    public T endValue;

    /**
     * Interpolator towards the next keyframe; null marks a static keyframe.
     */
    @Nullable
    public final Interpolator interpolator;

    // Marker values meaning "not computed yet".
    public float startValueFloat = -3.9876458E06F;
    public float endValueFloat = -3.9876458E06F;
    public int startValueInt = 784923401;
    public int endValueInt = 784923401;
    /**
     * Float.MIN_VALUE is the smallest positive float, not a negative number; a progress that
     * really equals it would simply be recomputed on each call.
     */
    public float startProgress = Float.MIN_VALUE;
    public float endProgress = Float.MIN_VALUE;
    @Nullable
    public PointF cp1 = null;
    @Nullable
    public PointF cp2 = null;

    public final VodAction composition;

    public Keyframe(VodAction composition, @Nullable T startValue, @Nullable T endValue,
                    @Nullable Interpolator interpolator, float startFrame, @Nullable Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * Start and end share the one value, and the frames span the widest float range.
     */
    public Keyframe(T value) {
        this.composition = null;
        this.startValue = value;
        this.endValue = value;
        this.interpolator = null;
        this.startFrame =  Float.MIN_VALUE;
        this.endFrame = Float.MAX_VALUE;
    }

    public final boolean isStatic() {
        return interpolator == null;
    }

    public final float getStartProgress() {
        if (composition == null) {
            return 0f;
        } else if (this.startProgress == Float.MIN_VALUE) {
            // Example: a composition running from frame 0 to frame 100 with startFrame 25 gives 25
            // / 100 = 0.25. A composition whose start and end frames are equal yields an infinite
            // or NaN result under float division.
            startProgress = (startFrame - composition.startFrame)
                    / (composition.endFrame - composition.startFrame);
        }
        return this.startProgress;
    }

    public final float getEndProgress() {
        if (composition == null) {
            return 1f;
        } else if (this.endProgress == Float.MIN_VALUE) {
            // Without an end frame, the keyframe counts as running to the end of the composition.
            if (endFrame == null) {
                endProgress = 1f;
            } else {
                float startProgress = getStartProgress();
                float keyframeRange = endFrame - startFrame;
                float progressRange = composition.endFrame - composition.startFrame;
                // Example: startFrame 25, endFrame 75 and a composition from 0 to 100 give 0.25 +
                // 50 / 100 = 0.75.
                endProgress = startProgress + (keyframeRange / progressRange);
            }
        }
        return endProgress;
    }

    @Override
    public final String toString() {
        return "Keyframe{" +
                "startValue=" + startValue +
                ", endValue=" + endValue +
                ", startFrame=" + startFrame +
                ", endFrame=" + endFrame +
                ", interpolator=" + interpolator +
                '}';
    }
}
