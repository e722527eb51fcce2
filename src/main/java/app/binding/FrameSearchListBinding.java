/*
 * Holds a FrameLayout root, a ContainerBinding and a RecyclerView, all provided by the caller.
 * There is no inflate or bind here, so the views must be located elsewhere before construction;
 * getRoot returns the FrameLayout.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;


public final class FrameSearchListBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ContainerBinding rlSeeAll;

    @NonNull
    public final RecyclerView starsSearchRecyclerView;

    public FrameSearchListBinding(@NonNull FrameLayout rootView,
            @NonNull ContainerBinding rlSeeAll,
            @NonNull RecyclerView starsSearchRecyclerView) {
        this.rootView = rootView;
        this.rlSeeAll = rlSeeAll;
        this.starsSearchRecyclerView = starsSearchRecyclerView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
