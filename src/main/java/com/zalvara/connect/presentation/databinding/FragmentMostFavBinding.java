/*
 * Holds typed references to a screen's header text, its RecyclerView and its action button. Only
 * the three-argument inflate is offered: it creates the layout root, optionally adds it to a
 * parent and then binds it. bind checks the three IDs in order below the root and throws with the
 * resource name of the first one missing; the root itself must be a ConstraintLayout.
 */
package com.zalvara.connect.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvara.connect.R;

/**
 * The most-favourites screen (layout fragment_most_fav): header, the list to rank and the action
 * button that saves the ranking.
 */
public final class FragmentMostFavBinding implements ViewBinding {
    /**
     * This is the inflated layout root, private and exposed through getRoot with its concrete
     * type.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final Button actionButton;
    @NonNull
    public final RecyclerView rvMostFav;
    @NonNull
    public final TextView tvHeader;

    private FragmentMostFavBinding(@NonNull ConstraintLayout rootView, @NonNull Button actionButton,
            @NonNull RecyclerView rvMostFav, @NonNull TextView tvHeader) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.rvMostFav = rvMostFav;
        this.tvHeader = tvHeader;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * There is no single-argument overload here, so callers always pass a parent (which may be
     * null) and an attach flag.
     */
    @NonNull
    public static FragmentMostFavBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout root itself; parent, when present,
        // only supplies its layout params.
        View root = inflater.inflate(R.layout.fragment_most_fav, parent, false);
        // parent is used directly when the flag is true, so it must be non-null then.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMostFavBinding bind(@NonNull View rootView) {
        int id;
        // The order actionButton, rvMostFav, tvHeader decides which ID is named when several are
        // missing.
        missingId: {
            id = R.id.actionButton;
            Button actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }
            id = R.id.rvMostFav;
            RecyclerView rvMostFav = ViewBindings.findChildViewById(rootView, id);
            if (rvMostFav == null) {
                break missingId;
            }
            id = R.id.tvHeader;
            TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
            if (tvHeader == null) {
                break missingId;
            }
            // If the root is not a ConstraintLayout, this cast throws ClassCastException even
            // though every child was found.
            return new FragmentMostFavBinding((ConstraintLayout) rootView, actionButton, rvMostFav,
                    tvHeader);
        }
        // This is reached only through a break; the ID left in id becomes the resource name in the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
