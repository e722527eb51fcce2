/*
 * Holds a FrameLayout root together with a RecyclerView and a ContainerBinding, all three supplied
 * by the caller through the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;


public final class FramePagedListBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final RecyclerView faqRecyclerView;

    @NonNull
    public final ContainerBinding faqRelativeLayout;

    /**
     * Takes the ContainerBinding before the RecyclerView, the reverse of field order, so callers
     * must pass them in this order.
     */
    public FramePagedListBinding(@NonNull FrameLayout rootView,
            @NonNull ContainerBinding faqRelativeLayout,
            @NonNull RecyclerView faqRecyclerView) {
        this.rootView = rootView;
        this.faqRecyclerView = faqRecyclerView;
        this.faqRelativeLayout = faqRelativeLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
