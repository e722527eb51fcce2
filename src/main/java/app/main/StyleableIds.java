/*
 * Collects attribute ID arrays: three are built here from individual attributes, and three reuse
 * generated styleable arrays for custom views.
 */
package app.main;

import com.zalvara.connect.R;

public abstract class StyleableIds {
    public static final int[] firstIds = {R.attr.animateOnLayout, R.attr.fullHeight};
    public static final int[] secondIds = {R.attr.cornerRadius};
    public static final int[] textView = R.styleable.BeinTextView;
    public static final int[] roundedFrameLayout = R.styleable.BeinRoundedFrameLayout;
    public static final int[] bottomSheet = R.styleable.BeinBottomSheet;
    public static final int[] thirdIds = {R.attr.btvBackgroundColor, R.attr.btvFont, R.attr.btvTextColor, R.attr.btvTextSize};
}
