/*
 * Holds a fragment layout's root and its single required RecyclerView. The one-argument inflate
 * delegates to the three-argument one with no parent and no attaching. The three-argument inflate
 * builds the tree, attaches it if asked, and passes the root to bind. bind finds the list by ID
 * and throws a NullPointerException naming the resource if it is absent.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.zalvara.connect.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

public final class RecyclerBinding implements ViewBinding {

    public final ConstraintLayout root;

    public final RecyclerView list;

    public RecyclerBinding(ConstraintLayout root, RecyclerView list) {
        this.root = root;
        this.list = list;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static RecyclerBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflated root gets no layout parameters from a parent, and no
        // attach is attempted.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false even when attaching, because inflate would otherwise return the
        // parent instead of the new root.
        View root = inflater.inflate(R.layout.fragment_competition_favorites, parent, false);
        if (attachToParent) {
            // Although parent is marked @Nullable, it must be non-null whenever attachToParent is
            // true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerBinding bind(@NonNull View rootView) {
        int id = R.id.list;
        RecyclerView list = ViewBindings.findChildViewById(rootView, id);
        if (list == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast assumes the layout's root is a ConstraintLayout and throws ClassCastException
        // otherwise.
        return new RecyclerBinding((ConstraintLayout) rootView, list);
    }
}
