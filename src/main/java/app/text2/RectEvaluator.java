/*
 * Evaluates Rect animation frames by moving each edge linearly from start toward end by the
 * fraction, with the int cast truncating toward zero. The result is written into the single Rect
 * given to the constructor, and that Rect is returned on every call, so callers must copy it to
 * keep a frame.
 */
package app.text2;

import android.animation.TypeEvaluator;
import android.graphics.Rect;

public final class RectEvaluator implements TypeEvaluator {

    public final Rect target;

    public RectEvaluator(Rect rect) {
        this.target = rect;
    }

    @Override
    public final Object evaluate(float fraction, Object startValue, Object endValue) {
        Rect start = (Rect) startValue;
        Rect end = (Rect) endValue;
        // Example: left going from 10 to 20 at fraction 0.25 gives 10 + (int) 2.5 = 12.
        int left = start.left + (int) ((end.left - start.left) * fraction);
        int top = start.top + (int) ((end.top - start.top) * fraction);
        int right = start.right + (int) ((end.right - start.right) * fraction);
        int bottom = start.bottom + (int) ((end.bottom - start.bottom) * fraction);
        this.target.set(left, top, right, bottom);
        return this.target;
    }
}
