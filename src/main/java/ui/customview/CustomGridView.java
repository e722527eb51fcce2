/*
 * Sets the grid's height from its item count, checking at each draw whether the count has changed.
 */
package ui.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.GridView;

public class CustomGridView extends GridView {

    private ViewGroup.LayoutParams params;
    private int old_count = 0;

    public CustomGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Recomputes only when the count differs from the last draw. For example, 6 items with a
        // first child 201 px tall give 6 * (201 / 2) = 6 * 100 = 600 px. With 0 items the height
        // becomes 0.
        if (getCount() != old_count) {
            old_count = getCount();
            params = getLayoutParams();
            params.height =
                    getCount() * (old_count > 0 ? this.getChildAt(0).getHeight() / 2 : 0);
            setLayoutParams(params);
        }
        super.onDraw(canvas);
    }

}
