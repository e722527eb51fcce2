/*
 * Measures a string's width and font ascent with its own anti-aliased TextPaint, and caches both
 * until the cache is marked dirty. setFont applies a FontFamily to the paint, marks the cache
 * dirty and asks the weakly held view to refresh and re-apply its state, so the next measureWidth
 * recomputes.
 */
package app.text2;

import android.content.Context;
import android.text.TextPaint;

import java.lang.ref.WeakReference;

import appearance.FontCallback;
import v4.FontFamily;

public final class TextMeasurer {

    public final TextPaint paint;
    public final FontCallback fontCallback;
    public boolean dirty;
    public FontFamily font;
    public float textWidth;
    public float textAscent;
    /**
     * Held weakly so the measurer does not keep the view alive; get() may return null.
     */
    public WeakReference<StatefulView> viewRef;

    public TextMeasurer(StatefulView view) {
        this.paint = new TextPaint(1);
        this.fontCallback = new FontCallback(this, 1);
        this.dirty = true;
        this.viewRef = new WeakReference<>(null);
        this.viewRef = new WeakReference<>(view);
    }

    public final float measureWidth(String text) {
        // While the cache is clean, the cached width is returned whatever text is passed; only
        // setFont marks it dirty again.
        if (!this.dirty) return this.textWidth;
        this.updateMetrics(text);
        return this.textWidth;
    }

    public final void updateMetrics(String text) {
        var p = this.paint;
        this.textWidth = text == null ? 0f : p.measureText((CharSequence) text, 0, text.length());
        // FontMetrics.ascent is negative above the baseline, so its absolute value gives a
        // positive height; null text yields 0 for both width and ascent.
        this.textAscent = text != null ? Math.abs(p.getFontMetrics().ascent) : 0f;
        this.dirty = false;
    }

    public final void setFont(FontFamily family, Context context) {
        // Passing the same family by reference does nothing. Passing null clears font but leaves
        // the paint and cache unchanged, though the view is still refreshed.
        if (this.font == family) return;
        this.font = family;
        if (family != null) {
            var p = this.paint;
            family.updateMeasureState(context, p, this.fontCallback);
            var view = this.viewRef.get();
            if (view != null) p.drawableState = view.getState();
            family.updateDrawState(context, p, this.fontCallback);
            this.dirty = true;
        }
        var view = this.viewRef.get();
        if (view != null) {
            view.refresh();
            view.onStateChange(view.getState());
        }
    }
}
