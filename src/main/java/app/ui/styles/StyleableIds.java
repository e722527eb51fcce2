/*
 * Two constant attribute-id arrays: angle, end color and start color, then ten consecutive raw
 * ids.
 */
package app.ui.styles;

import com.zalvara.connect.R;

public abstract class StyleableIds {
    public static final int[] styleableIdsFirst = {R.attr.angle, R.attr.endColor, R.attr.startColor};
    public static final int[] styleableIdsSecond = {2130970058, 2130970059, 2130970060, 2130970061, 2130970062,
            2130970063, 2130970064, 2130970065, 2130970066, 2130970067};
}
