/*
 * Inflates a FrameLayout-rooted layout and binds the one RecyclerView it must contain. Every path
 * ends in bind, which either returns the binding or throws naming the missing view.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.zalvara.connect.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;

public final class SimpleListBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    public SimpleListBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static SimpleListBinding inflate(@NonNull LayoutInflater inflater) {
        // A convenience overload with no parent and no attaching, so the returned root is not yet
        // in any hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SimpleListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false keeps the inflater from attaching. Attaching happens next via addView,
        // which requires parent to be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_competition_related, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SimpleListBinding bind(@NonNull View rootView) {
        // id is set before the lookup, so the same value feeds both findChildViewById and the
        // error message.
        int id = R.id.recyclerView;
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
        if (recyclerView == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast requires the layout's root to be a FrameLayout, or a ClassCastException is
        // thrown.
        return new SimpleListBinding((FrameLayout) rootView, recyclerView);
    }
}
