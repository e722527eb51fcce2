package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalvara.connect.presentation.utils.custom_views.BeinDivider;
import com.zalvara.connect.presentation.utils.custom_views.BeinTextView;

/**
 * View binding of the event page's stats sections (head-to-head: kind 5, overview: kind 14): a
 * divider, a header and the section's list, all children of the section view itself.
 */
public final class DividerHeaderListBinding implements ViewBinding {
    public final int kind;
    @NonNull
    public final View rootView;
    @NonNull
    public final BeinDivider beinDivider;
    @NonNull
    public final BeinTextView btvHeader;
    @NonNull
    public final RecyclerView recyclerView;

    public DividerHeaderListBinding(int kind, @NonNull View rootView, @NonNull BeinDivider beinDivider,
            @NonNull BeinTextView btvHeader, @NonNull RecyclerView recyclerView) {
        this.kind = kind;
        this.rootView = rootView;
        this.beinDivider = beinDivider;
        this.btvHeader = btvHeader;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
