package app.binding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zalvara.connect.presentation.utils.custom_views.BeinTextView;

/**
 * Binding of a rails filter chip (item_filter, kind 11): the frame, which is also the click
 * container, and its label.
 */
public final class FilterItemBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final BeinTextView btvFilter;
    @NonNull
    public final FrameLayout container;
    public final int kind;

    public FilterItemBinding(@NonNull FrameLayout rootView, @NonNull BeinTextView btvFilter,
            @NonNull FrameLayout container, int kind) {
        this.rootView = rootView;
        this.btvFilter = btvFilter;
        this.container = container;
        this.kind = kind;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
