/*
 * Holds StaticLayout settings in public mutable fields and turns them into a layout in build. The
 * defaults give left-to-right, normally aligned text with unlimited lines, no extra spacing and
 * font padding included. Callers adjust the fields before building, and build itself may rewrite
 * text, end and alignment.
 */
package app.text2;

import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.text.TextUtils;

public final class TextLayoutBuilder {
    public final TextPaint paint;
    public CharSequence text;
    public final int width;
    public int end;
    public boolean rtl;
    public Layout.Alignment alignment;
    public int maxLines;
    public TextUtils.TruncateAt ellipsize;
    public float spacingAdd;
    public float spacingMult;
    public int hyphenationFrequency;
    public boolean includePad;

    public TextLayoutBuilder(CharSequence text, TextPaint paint, int width) {
        this.text = text;
        this.paint = paint;
        this.width = width;
        // end defaults to the whole text, and calling length() here means text must be non-null at
        // construction.
        this.end = text.length();
        this.alignment = Layout.Alignment.ALIGN_NORMAL;
        this.maxLines = Integer.MAX_VALUE;
        this.spacingAdd = 0f;
        this.spacingMult = 1f;
        this.hyphenationFrequency = 1;
        this.includePad = true;
        this.ellipsize = null;
    }

    public final StaticLayout build() {
        // Covers text set to null through the public field after construction.
        if (this.text == null) this.text = "";
        int safeWidth = Math.max(0, this.width);
        CharSequence content = this.text;
        // A single line is ellipsized to the width before layout, so content may be shorter than
        // text.
        if (this.maxLines == 1) {
            content = TextUtils.ellipsize(content, this.paint, (float) safeWidth, this.ellipsize);
        }
        // Clamps end to the possibly shortened content: 20 characters ellipsized to 12 turn an end
        // of 20 into 12, keeping the range passed to obtain in bounds.
        this.end = Math.min(content.length(), this.end);
        int end = this.end;
        // This writes the field itself, so the opposite alignment stays in place for any later
        // build.
        if (this.rtl && this.maxLines == 1) this.alignment = Layout.Alignment.ALIGN_OPPOSITE;
        var builder = StaticLayout.Builder.obtain(content, 0, end, this.paint, safeWidth);
        builder.setAlignment(this.alignment);
        builder.setIncludePad(this.includePad);
        builder.setTextDirection(this.rtl ? TextDirectionHeuristics.RTL : TextDirectionHeuristics.LTR);
        if (this.ellipsize != null) builder.setEllipsize(this.ellipsize);
        builder.setMaxLines(this.maxLines);
        // Line spacing is set only when it differs from the defaults of 0 added and 1 times.
        if (this.spacingAdd != 0f || this.spacingMult != 1f) {
            builder.setLineSpacing(this.spacingAdd, this.spacingMult);
        }
        // Hyphenation applies only to multi-line layouts; maxLines 1 skips it.
        if (this.maxLines > 1) builder.setHyphenationFrequency(this.hyphenationFrequency);
        return builder.build();
    }
}
