/*
 * Binds the views of a manage-favourites screen: a card container, a custom search bar, a results
 * list, a material button, and an included frame that holds a loading frame. The inflate methods
 * create the layout root, add it to the parent only when asked, and hand it to bind. bind looks up
 * each ID in order, searches for loadingFrame only inside the contentSlot frame, and throws with
 * the first missing ID's resource name. The root must be a ConstraintLayout for the final cast to
 * succeed.
 */
package com.zalvara.connect.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.zalvara.connect.R;
import com.zalvara.connect.presentation.utils.custom_views.CustomSearchBar;

/**
 * View binding of fragment_manage_favorites: the back card, the genre search bar, the genre list,
 * the save button and the loading overlay (contentSlot: root and loadingFrame).
 */
public final class FragmentManageFavoritesBinding implements ViewBinding {
    /**
     * This is the layout root returned by the inflater and cast in bind; callers reach it through
     * getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CardView cardContainer;

    /**
     * It groups the included frame with the loading frame found inside it, so callers can toggle
     * the loading frame without a separate lookup.
     */
    @NonNull
    public final ContentSlot contentSlot;

    @NonNull
    public final RecyclerView resultsList;

    /**
     * This is a project view type; the lookup assigns whatever view has the searchBar ID to it, so
     * that view must be a CustomSearchBar.
     */
    @NonNull
    public final CustomSearchBar searchBar;

    @NonNull
    public final MaterialButton searchButton;

    /** The included loading overlay. */
    public static final class ContentSlot {
        @NonNull
        public final FrameLayout root;

        @NonNull
        public final FrameLayout loadingFrame;

        /**
         * bind creates this only after finding loadingFrame beneath root, so the pair always comes
         * from the same include.
         */
        public ContentSlot(@NonNull FrameLayout root, @NonNull FrameLayout loadingFrame) {
            this.root = root;
            this.loadingFrame = loadingFrame;
        }
    }

    private FragmentManageFavoritesBinding(@NonNull ConstraintLayout rootView,
            @NonNull CardView cardContainer, @NonNull ContentSlot contentSlot,
            @NonNull RecyclerView resultsList, @NonNull CustomSearchBar searchBar,
            @NonNull MaterialButton searchButton) {
        this.rootView = rootView;
        this.cardContainer = cardContainer;
        this.contentSlot = contentSlot;
        this.resultsList = resultsList;
        this.searchBar = searchBar;
        this.searchButton = searchButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentManageFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent here means the root gets no container layout params and is not added to
        // any view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentManageFavoritesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching the view, so the returned value is the
        // layout root for bind; parent still supplies layout params when it is non-null.
        View root = inflater.inflate(R.layout.fragment_manage_favorites, parent, false);
        // With attachToParent true, parent is dereferenced directly, so callers must pass a
        // non-null parent in that case.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentManageFavoritesBinding bind(@NonNull View rootView) {
        int id;
        // The break jumps past the constructor with id unchanged, so the message names the first
        // ID in this order that is missing; for example, an absent cardContainer is reported
        // before anything else.
        missingId: {
            id = R.id.cardContainer;
            CardView cardContainer = ViewBindings.findChildViewById(rootView, id);
            if (cardContainer == null) {
                break missingId;
            }
            id = R.id.contentSlot;
            FrameLayout contentSlotRoot = ViewBindings.findChildViewById(rootView, id);
            if (contentSlotRoot == null) {
                break missingId;
            }
            id = R.id.loadingFrame;
            // The search starts at the contentSlot frame, so a loadingFrame outside that include
            // does not satisfy it.
            FrameLayout loadingFrame = ViewBindings.findChildViewById(contentSlotRoot, id);
            if (loadingFrame == null) {
                break missingId;
            }
            id = R.id.resultsList;
            RecyclerView resultsList = ViewBindings.findChildViewById(rootView, id);
            if (resultsList == null) {
                break missingId;
            }
            id = R.id.searchBar;
            CustomSearchBar searchBar = ViewBindings.findChildViewById(rootView, id);
            if (searchBar == null) {
                break missingId;
            }
            id = R.id.searchButton;
            MaterialButton searchButton = ViewBindings.findChildViewById(rootView, id);
            if (searchButton == null) {
                break missingId;
            }
            // The cast to ConstraintLayout is the last check; every lookup has already succeeded
            // when this runs.
            return new FragmentManageFavoritesBinding((ConstraintLayout) rootView, cardContainer,
                    new ContentSlot(contentSlotRoot, loadingFrame), resultsList, searchBar,
                    searchButton);
        }
        // This runs only after a break; getResourceName turns the failing numeric ID into its
        // resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
