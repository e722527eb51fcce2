/*
 * Inflates a list with a loading layout over it and binds both. inflate builds the view; bind
 * finds the included container and the RecyclerView and wraps the container in a ContainerBinding.
 * A missing id throws, naming that id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvara.connect.R;

/**
 * A list with a loading container over it (layout fragment_list_container), the shape of the
 * competition page's teams and TV-guide tabs. container is the included loading layout, hidden
 * once the tab's data arrives.
 */
public final class FragmentListContainerBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final ContainerBinding container;
    @NonNull
    public final RecyclerView list;

    /**
     * Public, so a binding can also be built from views already in hand, without inflate or bind.
     */
    public FragmentListContainerBinding(@NonNull FrameLayout rootView,
            @NonNull ContainerBinding container, @NonNull RecyclerView list) {
        this.rootView = rootView;
        this.container = container;
        this.list = list;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentListContainerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the root take its layout params, while false defers attaching to the
        // addView below.
        View root = inflater.inflate(R.layout.fragment_list_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentListContainerBinding bind(@NonNull View rootView) {
        // Nested ifs replace the labelled block. id is updated before each lookup, so the throw
        // names whichever of container or list was missing.
        int id = R.id.container;
        ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
        if (container != null) {
            id = R.id.list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list != null) {
                // The root must be a FrameLayout, or this cast fails. ContainerBinding receives
                // the container view found above.
                return new FragmentListContainerBinding((FrameLayout) rootView,
                        new ContainerBinding(container), list);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
