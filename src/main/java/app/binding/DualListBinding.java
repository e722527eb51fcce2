/*
 * Holds a ConstraintLayout root and two RecyclerViews handed in by the caller. It has no inflate
 * or bind method, so whoever builds the layout must find the views before calling the constructor.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class DualListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView listPrimary;

    @NonNull
    public final RecyclerView listSecondary;

    public DualListBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView listPrimary, @NonNull RecyclerView listSecondary) {
        this.rootView = rootView;
        this.listPrimary = listPrimary;
        this.listSecondary = listSecondary;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
