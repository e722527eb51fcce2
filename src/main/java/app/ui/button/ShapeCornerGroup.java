/*
 * Holds four corner sizes, one per corner, fixed at construction, plus a shared zero-size corner
 * constant.
 */
package app.ui.button;

import androidx.annotation.NonNull;

import shape.CornerSizeBase;
import shape.FixedCornerSize;

public final class ShapeCornerGroup  {
    public final CornerSizeBase topLeft;
    public final CornerSizeBase bottomRight;
    public  final CornerSizeBase topRight;
    public  final CornerSizeBase bottomLeft ;
    /**
     * Parameters run top-left, bottom-left, bottom-right, top-right, which differs from the field
     * order; callers must pass arguments in this order.
     */
    public ShapeCornerGroup(
            @NonNull CornerSizeBase topLeft,
            @NonNull CornerSizeBase bottomLeft,
            @NonNull CornerSizeBase bottomRight,
            @NonNull CornerSizeBase topRight) {
        this.topLeft = topLeft;
        this.bottomRight = bottomRight;
        this.topRight = topRight;
        this.bottomLeft = bottomLeft;
    }

    /**
     * A single shared FixedCornerSize of 0.
     */
    public static final FixedCornerSize ZERO_CORNER = new FixedCornerSize(0.0F);
}
