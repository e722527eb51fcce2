/*
 * Binds the TV guide programme list's views and nests the included empty state in its own holder
 * class. inflate inflates the layout detached, optionally attaches it, then calls bind. bind
 * resolves the include, then the empty view inside it, then the list and the shimmer, throwing
 * with the name of the first id not found.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.zalvara.connect.R;

/**
 * Binding of the TV guide's programme list (layout tv_guide_programs): the channel rows, the
 * shimmer shown while the guide loads and the included empty view.
 */
public final class TvGuideProgramsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final IncludedLayout includedLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ShimmerFrameLayout shimmerLayout;

    /** The included empty state. */
    public static final class IncludedLayout {
        @NonNull
        public final FrameLayout root;
        @NonNull
        public final View emptyView;

        /**
         * Pairs the include's root frame with the view found inside it.
         */
        public IncludedLayout(@NonNull FrameLayout root, @NonNull View emptyView) {
            this.root = root;
            this.emptyView = emptyView;
        }
    }

    public TvGuideProgramsBinding(@NonNull ConstraintLayout rootView,
            @NonNull IncludedLayout includedLayout, @NonNull RecyclerView recyclerView,
            @NonNull ShimmerFrameLayout shimmerLayout) {
        this.rootView = rootView;
        this.includedLayout = includedLayout;
        this.recyclerView = recyclerView;
        this.shimmerLayout = shimmerLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static TvGuideProgramsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The attach argument is false at inflation; addView below does the attaching, which needs
        // a non-null parent.
        View root = inflater.inflate(R.layout.tv_guide_programs, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TvGuideProgramsBinding bind(@NonNull View rootView) {
        // id starts at the include's id because that is the first lookup; each later step
        // overwrites it before searching.
        int id = R.id.includedLayout;
        missingId:
        {
            // The include's root is found under the include id and is typed as a FrameLayout.
            FrameLayout included = ViewBindings.findChildViewById(rootView, id);
            if (included == null) break missingId;
            id = R.id.emptyView;
            // Searched inside the include rather than the whole root, so a view with the emptyView
            // id elsewhere in the tree is not picked up.
            View emptyView = ViewBindings.findChildViewById(included, id);
            if (emptyView == null) break missingId;
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) break missingId;
            id = R.id.shimmerLayout;
            ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
            if (shimmerLayout == null) break missingId;
            // The root must be a ConstraintLayout for this cast to succeed.
            return new TvGuideProgramsBinding((ConstraintLayout) rootView,
                    new IncludedLayout(included, emptyView), recyclerView, shimmerLayout);
        }
        // id holds the failed lookup; for example, R.id.emptyView when the include is present but
        // lacks that child.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
