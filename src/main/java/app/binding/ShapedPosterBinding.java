package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalvara.connect.presentation.poster.horizontal.LatestVideosHorizontalPosterView;
import com.zalvara.connect.presentation.utils.custom_views.BeinRoundedFrameLayout;
import com.zalvara.connect.presentation.utils.custom_views.BeinTextView;

import shape.CutCorner;
import shape.EdgeStyle;
import shape.FixedSize;
import shape.RoundCorner;
import shape.ShapeModel;
import shape.SizeSpec;
import style.CornerStyle;

// Variants 0 and 1 hold views; variant 2 collects the corners, sizes and edges of a shape.
public final class ShapedPosterBinding implements ViewBinding {

    /**
     * Fixed by the constructor. getRoot reads topLeftCorner for variant 0 and topLeftCornerSize
     * for any other variant.
     */
    public final int variant;

    /**
     * The fields are Object and non-final, so each slot can hold either a view or a shape part and
     * can be replaced later. In variant 0 this slot holds the root poster view.
     */
    public Object topLeftCorner;

    public Object topRightCorner;

    public Object bottomRightCorner;

    public Object bottomLeftCorner;

    public Object topLeftCornerSize;

    public Object topRightCornerSize;

    public Object bottomRightCornerSize;

    public Object bottomLeftCornerSize;

    public Object topEdge;

    public Object rightEdge;

    public Object bottomEdge;

    public Object leftEdge;

    /**
     * Leaves every shape field null. buildShapeModel then copies nulls into the ShapeModel, since
     * casting null succeeds, and getRoot returns null.
     */
    public ShapedPosterBinding(boolean variant) {
        this.variant = 2;
    }

    /**
     * Variant 0. root goes to topLeftCorner, which getRoot casts back to
     * LatestVideosHorizontalPosterView; the other views fill the remaining slots in order.
     */
    public ShapedPosterBinding(LatestVideosHorizontalPosterView root,
            BeinTextView title,
            BeinTextView subtitle,
            BeinTextView caption,
            ConstraintLayout content,
            ImageView icon,
            ImageView logo,
            ImageView badge,
            LinearLayout footer,
            BeinRoundedFrameLayout frame,
            TextView date,
            TextView time) {
        this.variant = 0;
        this.topLeftCorner = root;
        this.topRightCorner = title;
        this.bottomRightCorner = subtitle;
        this.bottomLeftCorner = caption;
        this.topLeftCornerSize = content;
        this.topRightCornerSize = icon;
        this.bottomRightCornerSize = logo;
        this.bottomLeftCornerSize = badge;
        this.topEdge = footer;
        this.rightEdge = frame;
        this.bottomEdge = date;
        this.leftEdge = time;
    }

    /**
     * The starting state for building a shape. Each slot gets its own new instance, so a later
     * setCornerSize replaces only the four size slots and leaves the corners and edges as set
     * here.
     */
    public ShapedPosterBinding() {
        this.variant = 2;
        this.topLeftCorner = new RoundCorner(24);
        this.topRightCorner = new RoundCorner(24);
        this.bottomRightCorner = new RoundCorner(24);
        this.bottomLeftCorner = new RoundCorner(24);
        this.topLeftCornerSize = new FixedSize(0.0F);
        this.topRightCornerSize = new FixedSize(0.0F);
        this.bottomRightCornerSize = new FixedSize(0.0F);
        this.bottomLeftCornerSize = new FixedSize(0.0F);
        this.topEdge = new EdgeStyle(0);
        this.rightEdge = new EdgeStyle(0);
        this.bottomEdge = new EdgeStyle(0);
        this.leftEdge = new EdgeStyle(0);
    }

    /**
     * Variant 1. root is stored in topLeftCornerSize, which getRoot casts to ConstraintLayout,
     * while container goes to topLeftCorner.
     */
    public ShapedPosterBinding(ConstraintLayout root,
            FrameLayout container,
            ImageButton backButton,
            ImageButton closeButton,
            FrameLayout overlay,
            ProgressBar progress,
            TextView title,
            View divider,
            ConstraintLayout controls,
            LinearLayout footer,
            TextView subtitle,
            TextView caption) {
        this.variant = 1;
        this.topLeftCornerSize = root;
        this.topLeftCorner = container;
        this.topRightCorner = backButton;
        this.bottomRightCorner = closeButton;
        this.bottomLeftCorner = overlay;
        this.topRightCornerSize = progress;
        this.bottomEdge = title;
        this.bottomRightCornerSize = divider;
        this.bottomLeftCornerSize = controls;
        this.topEdge = footer;
        this.leftEdge = subtitle;
        this.rightEdge = caption;
    }

    // Only checks the kind of corner; nothing is read from it.
    public static void checkTreatment(CornerStyle treatment) {
        if (treatment instanceof RoundCorner) {
            RoundCorner roundOptions =
                    (RoundCorner) treatment;
            return;
        }
        if (treatment instanceof CutCorner) {
            CutCorner edgeOptions = (CutCorner) treatment;
        }
    }

    /**
     * Gives each corner its own FixedSize of the same value; for example, setCornerSize(8f) leaves
     * four separate FixedSize(8f) objects. In variants 0 and 1 this overwrites the views held in
     * those slots.
     */
    public void setCornerSize(float size) {
        this.topLeftCornerSize = new FixedSize(size);
        this.topRightCornerSize = new FixedSize(size);
        this.bottomRightCornerSize = new FixedSize(size);
        this.bottomLeftCornerSize = new FixedSize(size);
    }

    /**
     * Every cast requires variant-2 contents or null. In variants 0 and 1 the first cast throws
     * ClassCastException, because topLeftCorner holds a view there.
     */
    public ShapeModel buildShapeModel() {
        ShapeModel shapeModel = new ShapeModel(0);
        shapeModel.topLeftCorner = (CornerStyle) this.topLeftCorner;
        shapeModel.topRightCorner = (CornerStyle) this.topRightCorner;
        shapeModel.bottomRightCorner = (CornerStyle) this.bottomRightCorner;
        shapeModel.bottomLeftCorner = (CornerStyle) this.bottomLeftCorner;
        shapeModel.topLeftCornerSize = (SizeSpec) this.topLeftCornerSize;
        shapeModel.topRightCornerSize = (SizeSpec) this.topRightCornerSize;
        shapeModel.bottomRightCornerSize = (SizeSpec) this.bottomRightCornerSize;
        shapeModel.bottomLeftCornerSize = (SizeSpec) this.bottomLeftCornerSize;
        shapeModel.topEdge = (EdgeStyle) this.topEdge;
        shapeModel.rightEdge = (EdgeStyle) this.rightEdge;
        shapeModel.bottomEdge = (EdgeStyle) this.bottomEdge;
        shapeModel.leftEdge = (EdgeStyle) this.leftEdge;
        return shapeModel;
    }

    @Override
    public View getRoot() {
        switch (variant) {
            case 0:
                return (LatestVideosHorizontalPosterView) topLeftCorner;
            default:
                // Reached for variants 1 and 2. In variant 2 this slot holds a FixedSize, so the
                // cast works only for the view variant, 1.
                return (ConstraintLayout) topLeftCornerSize;
        }
    }
}
