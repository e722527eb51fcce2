/*
 * Holds direct references to the four views of a search layout so callers reach them without
 * repeated lookups. Both inflate overloads end in bind, and bind can also take an already inflated
 * view. bind resolves each child by ID and throws if one is absent, so an instance built by bind
 * has every field non-null.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.zalvara.connect.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

/**
 * View binding of fragment_search_favorites: a constraint root with the search field, the list of
 * results and the list of picks.
 */
public final class SearchResultsBinding implements ViewBinding {

    public final ConstraintLayout root;

    public final RecyclerView recyclerView;

    public final EditText etSearch;

    public final RecyclerView rvResults;

    public SearchResultsBinding(ConstraintLayout root, RecyclerView recyclerView, EditText etSearch, RecyclerView rvResults) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.etSearch = etSearch;
        this.rvResults = rvResults;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static SearchResultsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached to anything.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchResultsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only so the root gets matching layout params. Attaching is done by
        // hand below, so parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_search_favorites, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchResultsBinding bind(@NonNull View rootView) {
        int id = R.id.recyclerView;
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
        EditText etSearch = null;
        RecyclerView rvResults = null;
        // Each lookup runs only if the one before succeeded, so id ends up holding the first
        // missing ID. For example, with recyclerView absent, etSearch and rvResults stay null and
        // the message names recyclerView.
        if (recyclerView != null) {
            id = R.id.etSearch;
            etSearch = ViewBindings.findChildViewById(rootView, id);
        }
        if (etSearch != null) {
            id = R.id.rvResults;
            rvResults = ViewBindings.findChildViewById(rootView, id);
        }
        if (rvResults == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root must be a ConstraintLayout, or this cast throws ClassCastException.
        return new SearchResultsBinding((ConstraintLayout) rootView, recyclerView, etSearch, rvResults);
    }
}
