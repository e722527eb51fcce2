/*
 * Binds a ConstraintLayout-rooted layout that holds a FAB, a top bar, a search input, a loading
 * container and a divider. inflate builds the view tree and hands it to bind. bind looks up each
 * required child and builds the binding, or throws naming the first child it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvara.connect.R;


import com.zalvara.connect.presentation.utils.custom_views.CustomFAB;
import com.zalvara.connect.presentation.utils.custom_views.CustomTopBar;
import com.google.android.material.textfield.TextInputEditText;

public final class FabSearchBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CustomFAB fab;

    @NonNull
    public final ContainerBinding loadingLayout;

    @NonNull
    public final View divider;

    @NonNull
    public final TextInputEditText searchInput;

    @NonNull
    public final CustomTopBar topBar;

    /**
     * Parameter order differs from field order: topBar precedes searchInput and container, and
     * divider comes last. Arguments are matched by position only.
     */
    public FabSearchBinding(@NonNull ConstraintLayout rootView,
            @NonNull CustomFAB fab, @NonNull CustomTopBar topBar,
            @NonNull TextInputEditText searchInput, @NonNull ContainerBinding loadingLayout,
            @NonNull View divider) {
        this.rootView = rootView;
        this.fab = fab;
        this.loadingLayout = loadingLayout;
        this.divider = divider;
        this.searchInput = searchInput;
        this.topBar = topBar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static FabSearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so bind receives the inflated root itself. Attaching is then
        // done by addView, which needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_sign_up_phone, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FabSearchBinding bind(@NonNull View rootView) {
        // Holds the ID of the view being looked up, so after a failed lookup it still names that
        // view when control leaves the labelled block.
        int id;
        // Each break jumps past the return to the error path, so the lookups run in the order fab,
        // topBar, searchInput, loadingLayout, divider and stop at the first missing one; for
        // example, with fab present but topBar absent, id is R.id.topBar and the exception names
        // it.
        missingId: {
            id = R.id.fab;
            CustomFAB fab = ViewBindings.findChildViewById(rootView, id);
            if (fab == null) {
                break missingId;
            }
            id = R.id.topBar;
            CustomTopBar topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }
            id = R.id.searchInput;
            TextInputEditText searchInput = ViewBindings.findChildViewById(rootView, id);
            if (searchInput == null) {
                break missingId;
            }
            id = R.id.loadingLayout;
            // Found as a plain ConstraintLayout and wrapped in a ContainerBinding only once every
            // lookup has succeeded.
            ConstraintLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
            if (loadingLayout == null) {
                break missingId;
            }
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }
            // The cast requires the layout's root to be a ConstraintLayout, or a
            // ClassCastException is thrown.
            return new FabSearchBinding((ConstraintLayout) rootView, fab, topBar, searchInput,
                    new ContainerBinding(loadingLayout), divider);
        }
        // Turns the numeric ID into its resource name so the message says which view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
