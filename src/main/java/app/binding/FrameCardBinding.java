/*
 * Holds a root FrameLayout, an inner container and an image. variant is stored exactly as the
 * caller passes it, but getRoot returns root for every value.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

public final class FrameCardBinding implements ViewBinding {

    public final FrameLayout root;

    public final int variant;

    public final FrameLayout container;

    public final ImageView image;

    /**
     * Any int is accepted for variant without a check; it has no effect on which view getRoot
     * returns.
     */
    public FrameCardBinding(FrameLayout root,
            FrameLayout container,
            ImageView image,
            int variant) {
        this.variant = variant;
        this.root = root;
        this.container = container;
        this.image = image;
    }

    @Override
    public final View getRoot() {
        switch (variant) {
            case 0:
                return root;
            default:
                return root;
        }
    }
}
