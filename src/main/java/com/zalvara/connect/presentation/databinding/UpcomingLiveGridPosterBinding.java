/*
 * Binds the views of the upcoming-live grid poster layout to typed fields. inflate adds the
 * layout's views straight into a given parent and then hands that parent to bind, so the parent
 * becomes the binding's root. bind looks each view up by id below that root. title and both team
 * images must be found. The other six lookups are kept even when they return null.
 */
package com.zalvara.connect.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zalvara.connect.R;

/**
 * View binding of upcoming_live_grid_poster.xml (generated form).
 */
public final class UpcomingLiveGridPosterBinding implements ViewBinding {
    /**
     * The view the lookups searched; after inflate it is the parent passed in, not a view created
     * by the layout.
     */
    @NonNull
    public final View rootView;

    @NonNull
    public final TextView title;

    /**
     * bind never checks this field or the next five, so each holds null when the bound hierarchy
     * has no view with its id.
     */
    @Nullable
    public final ImageView imagePremiumIcon;

    @Nullable
    public final TextView subTitle;

    @Nullable
    public final TextView footer;

    @Nullable
    public final TextView frame;

    @Nullable
    public final TextView subtitle;

    @Nullable
    public final TextView content;

    @NonNull
    public final ImageView ivFirstTeam;

    @NonNull
    public final ImageView ivSecondTeam;

    private UpcomingLiveGridPosterBinding(@NonNull View rootView, @NonNull TextView title, @Nullable ImageView imagePremiumIcon, @Nullable TextView subTitle, @Nullable TextView footer, @Nullable TextView frame, @Nullable TextView subtitle, @Nullable TextView content, @NonNull ImageView ivFirstTeam, @NonNull ImageView ivSecondTeam) {
        this.rootView = rootView;
        this.title = title;
        this.imagePremiumIcon = imagePremiumIcon;
        this.subTitle = subTitle;
        this.footer = footer;
        this.frame = frame;
        this.subtitle = subtitle;
        this.content = content;
        this.ivFirstTeam = ivFirstTeam;
        this.ivSecondTeam = ivSecondTeam;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * The two-argument LayoutInflater.inflate attaches the new views to parent and returns parent,
     * which is why bind receives parent rather than an inflated child. A null parent throws
     * NullPointerException with the message "parent" before anything is inflated.
     */
    @NonNull
    public static UpcomingLiveGridPosterBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.upcoming_live_grid_poster, parent);
        return bind(parent);
    }

    @NonNull
    public static UpcomingLiveGridPosterBinding bind(@NonNull View rootView) {
        int id;
        // Each required lookup first stores its id in id, then breaks out of this block on null;
        // the code after the block turns that id into a name for the error.
        missingId: {
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            ImageView imagePremiumIcon = ViewBindings.findChildViewById(rootView, R.id.imagePremiumIcon);

            TextView subTitle = ViewBindings.findChildViewById(rootView, R.id.subTitle);

            TextView footer = ViewBindings.findChildViewById(rootView, R.id.footer);

            TextView frame = ViewBindings.findChildViewById(rootView, R.id.frame);

            TextView subtitle = ViewBindings.findChildViewById(rootView, R.id.subtitle);

            TextView content = ViewBindings.findChildViewById(rootView, R.id.content);

            id = R.id.ivFirstTeam;
            ImageView ivFirstTeam = ViewBindings.findChildViewById(rootView, id);
            if (ivFirstTeam == null) {
                break missingId;
            }

            id = R.id.ivSecondTeam;
            ImageView ivSecondTeam = ViewBindings.findChildViewById(rootView, id);
            if (ivSecondTeam == null) {
                break missingId;
            }

            return new UpcomingLiveGridPosterBinding((View) rootView, title, imagePremiumIcon, subTitle, footer, frame, subtitle, content, ivFirstTeam, ivSecondTeam);
        }
        // Reached only through a break. For example, a missing ivFirstTeam yields "Missing
        // required view with ID: " followed by that id's resource name in the package:type/entry
        // form that getResourceName returns.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
