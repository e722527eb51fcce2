/*
 * Looks up the views of a listing screen and groups two included sub-layouts, the header and the
 * loading overlay, into small holder objects, each with its own root and child. The inflate
 * methods build the layout as a separate root view, optionally add it to a parent, and then call
 * bind. bind searches most IDs below the root, but it finds the header title only inside the
 * header root and the progress bar only inside the overlay root, so those two must sit inside
 * their include roots. Any missing ID stops binding and throws with that ID's resource name.
 */
package com.zalvara.connect.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvara.connect.R;

/**
 * View binding of fragment_favorites_listing (the favourites tab): the header (title), the feed
 * list and its title, the empty-state panel (right, with its image), the "add more" panel (left)
 * and the loading overlay (overlay: root and progressBar).
 */
public final class FragmentFavoritesListingBinding implements ViewBinding {
    /**
     * This is private and exposed through getRoot; it is the inflated layout root itself, cast to
     * ConstraintLayout in bind.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Built from two lookups in bind: the view with ID header, and the headerTitle found beneath
     * it.
     */
    @NonNull
    public final Header header;

    @NonNull
    public final ImageView image;

    @NonNull
    public final ConstraintLayout left;

    @NonNull
    public final RecyclerView list;

    /**
     * Built from the view with ID overlay and the progressBar found inside it, so the overlay can
     * be shown or hidden as a whole through root.
     */
    @NonNull
    public final Overlay overlay;

    @NonNull
    public final ConstraintLayout right;

    /**
     * This is the screen's own title view, looked up directly below the root; it is separate from
     * header.title, which is found only inside the header.
     */
    @NonNull
    public final TextView title;

    /** The included header. */
    public static final class Header {
        @NonNull
        public final ConstraintLayout root;

        @NonNull
        public final TextView title;

        /**
         * Both references come from bind, where title has already been found as a descendant of
         * root.
         */
        public Header(@NonNull ConstraintLayout root, @NonNull TextView title) {
            this.root = root;
            this.title = title;
        }
    }

    /** The included loading overlay. */
    public static final class Overlay {
        @NonNull
        public final FrameLayout root;

        @NonNull
        public final ProgressBar progressBar;

        /**
         * bind passes the progress bar it found inside root, so the two always belong to the same
         * included overlay.
         */
        public Overlay(@NonNull FrameLayout root, @NonNull ProgressBar progressBar) {
            this.root = root;
            this.progressBar = progressBar;
        }
    }

    private FragmentFavoritesListingBinding(@NonNull ConstraintLayout rootView,
            @NonNull Header header, @NonNull ImageView image, @NonNull ConstraintLayout left,
            @NonNull RecyclerView list, @NonNull Overlay overlay, @NonNull ConstraintLayout right,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.header = header;
        this.image = image;
        this.left = left;
        this.list = list;
        this.overlay = overlay;
        this.right = right;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFavoritesListingBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFavoritesListingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attachToRoot false, so parent only supplies layout params
        // and the returned view is the layout's own root, which bind needs.
        View root = inflater.inflate(R.layout.fragment_favorites_listing, parent, false);
        // Adding the view here, rather than through the inflater, keeps root as the layout root in
        // both cases; this path calls addView on parent, so parent must be non-null whenever
        // attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFavoritesListingBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in field order and stop at the first absent ID; for example, if the header
        // exists but has no headerTitle beneath it, the message names headerTitle.
        missingId: {
            id = R.id.header;
            ConstraintLayout headerRoot = ViewBindings.findChildViewById(rootView, id);
            if (headerRoot == null) {
                break missingId;
            }
            id = R.id.headerTitle;
            // This search starts at headerRoot, not rootView, so a headerTitle outside the header
            // does not count.
            TextView headerTitle = ViewBindings.findChildViewById(headerRoot, id);
            if (headerTitle == null) {
                break missingId;
            }
            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }
            id = R.id.left;
            ConstraintLayout left = ViewBindings.findChildViewById(rootView, id);
            if (left == null) {
                break missingId;
            }
            id = R.id.list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }
            id = R.id.overlay;
            FrameLayout overlayRoot = ViewBindings.findChildViewById(rootView, id);
            if (overlayRoot == null) {
                break missingId;
            }
            id = R.id.progressBar;
            // The progress bar is searched only inside the overlay root, for the same reason as
            // the header title.
            ProgressBar progressBar = ViewBindings.findChildViewById(overlayRoot, id);
            if (progressBar == null) {
                break missingId;
            }
            id = R.id.right;
            ConstraintLayout right = ViewBindings.findChildViewById(rootView, id);
            if (right == null) {
                break missingId;
            }
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            // The cast needs the layout root to be a ConstraintLayout; any other root type fails
            // here with ClassCastException.
            return new FragmentFavoritesListingBinding((ConstraintLayout) rootView,
                    new Header(headerRoot, headerTitle), image, left, list,
                    new Overlay(overlayRoot, progressBar), right, title);
        }
        // This runs only after a break and turns the ID left in id into a readable resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
