package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class FrameRecyclerBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final RecyclerView homeTipListRv;

    /**
     * getRoot returns the frame that holds homeTipListRv; the list itself is not the root.
     */
    public FrameRecyclerBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView homeTipListRv) {
        this.rootView = rootView;
        this.homeTipListRv = homeTipListRv;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
