/*
 * Holds the views of a screen built from a header card, left and right ConstraintLayout sections,
 * a title, an image, a loading overlay and a RecyclerView. There is no inflate or bind here, so
 * whoever constructs it must already have found every view.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cards.CardContainerBinding;
import included.IncludedLayoutBinding;

public final class ListingBinding implements ViewBinding {

    public final ConstraintLayout root;

    /**
     * This is a nested binding for the header card's layout, not a View.
     */
    public final CardContainerBinding header;

    public final ConstraintLayout left;

    /**
     * This is a nested binding for the included overlay layout; its views are reached through it.
     */
    public final IncludedLayoutBinding overlay;

    public final ConstraintLayout right;

    public final TextView title;

    public final ImageView image;

    public final RecyclerView list;

    /**
     * The parameter order puts title third, ahead of left and right, which differs from the field
     * order. Callers must follow the parameters.
     */
    public ListingBinding(ConstraintLayout root,
            CardContainerBinding header,
            TextView title,
            ConstraintLayout left,
            ConstraintLayout right,
            ImageView image,
            IncludedLayoutBinding overlay,
            RecyclerView list) {
        this.root = root;
        this.header = header;
        this.left = left;
        this.overlay = overlay;
        this.right = right;
        this.title = title;
        this.image = image;
        this.list = list;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
