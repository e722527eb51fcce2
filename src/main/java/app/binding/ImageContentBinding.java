package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of the TV guide's small rows that pair an image with one content view, built by their
 * adapters from the views they look up: kind 12 is a channel row (logo, programme list), kind 13
 * an hour cell (selection marker, hour text).
 */
public final class ImageContentBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final View imageView;
    @NonNull
    public final View contentView;
    public final int kind;

    public ImageContentBinding(@NonNull ConstraintLayout rootView, @NonNull View imageView,
            @NonNull View contentView, int kind) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.contentView = contentView;
        this.kind = kind;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
