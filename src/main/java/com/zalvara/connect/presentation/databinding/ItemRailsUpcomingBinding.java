/*
 * Binds item_rails_upcoming: a LinearLayout root holding a header text, a ConstraintLayout, two
 * plain Views and a RecyclerView, each kept in a public field. Three inflate overloads narrow to
 * the full one, which inflates unattached, optionally adds the root to parent, and passes it to
 * bind. bind resolves the five ids in field order and throws a NullPointerException naming the
 * first one it cannot find.
 */
package com.zalvara.connect.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zalvara.connect.R;
import com.zalvara.connect.presentation.utils.custom_views.BeinTextView;

/**
 * View binding of item_rails_upcoming.xml (generated form).
 */
public final class ItemRailsUpcomingBinding implements ViewBinding {
    /**
     * Public, so callers can read the root either through this field or through getRoot; both give
     * the same LinearLayout.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final BeinTextView btvHeader;

    @NonNull
    public final ConstraintLayout beinLineUpDivider;

    @NonNull
    public final View beinLineUpDividerMatchParent;

    /**
     * Declared as View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View btvPlayerName;

    /**
     * Nothing in this binding sets an adapter on this RecyclerView.
     */
    @NonNull
    public final RecyclerView btvPlayerRole;

    private ItemRailsUpcomingBinding(@NonNull LinearLayout rootView, @NonNull BeinTextView btvHeader, @NonNull ConstraintLayout beinLineUpDivider, @NonNull View beinLineUpDividerMatchParent, @NonNull View btvPlayerName, @NonNull RecyclerView btvPlayerRole) {
        this.rootView = rootView;
        this.btvHeader = btvHeader;
        this.beinLineUpDivider = beinLineUpDivider;
        this.beinLineUpDividerMatchParent = beinLineUpDividerMatchParent;
        this.btvPlayerName = btvPlayerName;
        this.btvPlayerRole = btvPlayerRole;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRailsUpcomingBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, no layout params are generated at inflation, and the view is never
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRailsUpcomingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // Keeps the parent for layout params but never attaches.
        return inflate(inflater, parent, false);
    }

    @NonNull
    public static ItemRailsUpcomingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_rails_upcoming, parent, false);
        // Attaching with a null parent, for example through inflate(inflater, null, true) called
        // directly, throws at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRailsUpcomingBinding bind(@NonNull View rootView) {
        int id;
        // id is rewritten before each lookup, so the message after the block always names the id
        // that failed.
        missingId: {
            id = R.id.btvHeader;
            BeinTextView btvHeader = ViewBindings.findChildViewById(rootView, id);
            if (btvHeader == null) {
                break missingId;
            }

            id = R.id.beinLineUpDivider;
            ConstraintLayout beinLineUpDivider = ViewBindings.findChildViewById(rootView, id);
            if (beinLineUpDivider == null) {
                break missingId;
            }

            id = R.id.beinLineUpDividerMatchParent;
            View beinLineUpDividerMatchParent = ViewBindings.findChildViewById(rootView, id);
            if (beinLineUpDividerMatchParent == null) {
                break missingId;
            }

            id = R.id.btvPlayerName;
            View btvPlayerName = ViewBindings.findChildViewById(rootView, id);
            if (btvPlayerName == null) {
                break missingId;
            }

            id = R.id.btvPlayerRole;
            RecyclerView btvPlayerRole = ViewBindings.findChildViewById(rootView, id);
            if (btvPlayerRole == null) {
                break missingId;
            }

            // The root cast requires a LinearLayout at the top of the layout.
            return new ItemRailsUpcomingBinding((LinearLayout) rootView, btvHeader, beinLineUpDivider, beinLineUpDividerMatchParent, btvPlayerName, btvPlayerRole);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
