/*
 * Bundles a ConstraintLayout root with a card, a content ContainerBinding, a results RecyclerView,
 * a button and a custom search bar. Every view comes from the caller, and getRoot returns the root
 * layout.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;


import com.zalvara.connect.presentation.utils.custom_views.CustomSearchBar;
import com.google.android.material.button.MaterialButton;

public final class SearchBarBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CardView cardContainer;

    @NonNull
    public final ContainerBinding contentContainer;

    @NonNull
    public final RecyclerView resultsList;

    @NonNull
    public final MaterialButton searchButton;

    @NonNull
    public final CustomSearchBar searchBar;

    /**
     * Parameter order differs from field order: the button and search bar come first and
     * cardContainer last, and arguments are matched only by position, so callers must follow this
     * order.
     */
    public SearchBarBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton searchButton,
            @NonNull CustomSearchBar searchBar, @NonNull ContainerBinding contentContainer,
            @NonNull RecyclerView resultsList, @NonNull CardView cardContainer) {
        this.rootView = rootView;
        this.cardContainer = cardContainer;
        this.contentContainer = contentContainer;
        this.resultsList = resultsList;
        this.searchButton = searchButton;
        this.searchBar = searchBar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
