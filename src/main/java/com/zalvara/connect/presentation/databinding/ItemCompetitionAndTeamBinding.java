/*
 * Inflates item_competition_and_team, or wraps a copy that is already inflated, and keeps its root
 * frame, inner frame and logo image as fields. inflate always inflates the view unattached and
 * adds it to parent only when asked. It then hands the root to bind. bind resolves each child id
 * in turn and throws on the first one it cannot find.
 */
package com.zalvara.connect.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvara.connect.R;

/**
 * A competition or team hit of the search: its logo in a frame to tap. (layout item_competition_and_team)
 */
public final class ItemCompetitionAndTeamBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final FrameLayout frame;
    @NonNull
    public final ImageView image;

    private ItemCompetitionAndTeamBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frame, @NonNull ImageView image) {
        this.rootView = rootView;
        this.frame = frame;
        this.image = image;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCompetitionAndTeamBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params from parent
        // without adding the view. That keeps the returned view the item root, which bind needs.
        View root = inflater.inflate(R.layout.item_competition_and_team, parent, false);
        // A true flag with a null parent throws a NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCompetitionAndTeamBinding bind(@NonNull View rootView) {
        int id;
        // id keeps the last id tried, so breaking out of this block leaves the name of the first
        // missing view for the message below.
        missingId: {
            id = R.id.frame;
            FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
            if (frame == null) {
                break missingId;
            }
            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }
            // The cast assumes the layout root is a FrameLayout; any other root type throws
            // ClassCastException.
            return new ItemCompetitionAndTeamBinding((FrameLayout) rootView, frame, image);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
