package app.main;

import com.zalvara.connect.R;

/**
 * The arrays are final, but their elements stay writable, so callers must not change them.
 */
public abstract class StyleableIds {
    public static final int[] firstIds = {2130968662, 2130969236};
    public static final int[] secondIds = {2130969756};
    public static final int[] textView = R.styleable.BeinTextView;
    public static final int[] roundedFrameLayout = R.styleable.BeinRoundedFrameLayout;
    public static final int[] bottomSheet = R.styleable.BeinBottomSheet;
    public static final int[] thirdIds = {2130968676, 2130969230, 2130970026, 2130970027};
}
