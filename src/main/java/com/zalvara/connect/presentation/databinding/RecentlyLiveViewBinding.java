/*
 * Binds the recently-live card's poster image, three text lines, duration text and home and away
 * team logos under one root. inflate adds the layout to the given parent and binds that parent, so
 * getRoot hands back the parent rather than a separate view. bind requires all seven children and
 * throws a NullPointerException naming the first missing id.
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
 * View binding of recently_live_view.xml (generated form).
 */
public final class RecentlyLiveViewBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    @NonNull
    public final ImageView ivPoster;

    @NonNull
    public final TextView txtTitle;

    @NonNull
    public final TextView txtContent;

    @NonNull
    public final TextView txtSubContent;

    @NonNull
    public final TextView tvDuration;

    @NonNull
    public final ImageView ivHomeTeam;

    @NonNull
    public final ImageView ivAwayTeam;

    /**
     * Private, so a binding can only come from bind, after every view has been found.
     */
    private RecentlyLiveViewBinding(@NonNull View rootView, @NonNull ImageView ivPoster, @NonNull TextView txtTitle, @NonNull TextView txtContent, @NonNull TextView txtSubContent, @NonNull TextView tvDuration, @NonNull ImageView ivHomeTeam, @NonNull ImageView ivAwayTeam) {
        this.rootView = rootView;
        this.ivPoster = ivPoster;
        this.txtTitle = txtTitle;
        this.txtContent = txtContent;
        this.txtSubContent = txtSubContent;
        this.tvDuration = tvDuration;
        this.ivHomeTeam = ivHomeTeam;
        this.ivAwayTeam = ivAwayTeam;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static RecentlyLiveViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Attaching to the non-null parent returns the parent, and bind then searches it for the
        // new children.
        inflater.inflate(R.layout.recently_live_view, parent);
        return bind(parent);
    }

    @NonNull
    public static RecentlyLiveViewBinding bind(@NonNull View rootView) {
        // id is overwritten before each lookup and is read only after a break, to name the view
        // that was missing.
        int id;
        missingId: {
            id = R.id.ivPoster;
            ImageView ivPoster = ViewBindings.findChildViewById(rootView, id);
            if (ivPoster == null) {
                break missingId;
            }

            id = R.id.txtTitle;
            TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            id = R.id.txtContent;
            TextView txtContent = ViewBindings.findChildViewById(rootView, id);
            if (txtContent == null) {
                break missingId;
            }

            id = R.id.txtSubContent;
            TextView txtSubContent = ViewBindings.findChildViewById(rootView, id);
            if (txtSubContent == null) {
                break missingId;
            }

            id = R.id.tvDuration;
            TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
            if (tvDuration == null) {
                break missingId;
            }

            // ivHomeTeam is looked up before ivAwayTeam, so when both are missing the message
            // names the home team logo.
            id = R.id.ivHomeTeam;
            ImageView ivHomeTeam = ViewBindings.findChildViewById(rootView, id);
            if (ivHomeTeam == null) {
                break missingId;
            }

            id = R.id.ivAwayTeam;
            ImageView ivAwayTeam = ViewBindings.findChildViewById(rootView, id);
            if (ivAwayTeam == null) {
                break missingId;
            }

            // All seven lookups returned non-null by this point; the (View) cast only restates the
            // type.
            return new RecentlyLiveViewBinding((View) rootView, ivPoster, txtTitle, txtContent, txtSubContent, tvDuration, ivHomeTeam, ivAwayTeam);
        }
        // For example, with the first four views present and tvDuration absent, id is the
        // tvDuration id and the two team logos are never searched for.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
