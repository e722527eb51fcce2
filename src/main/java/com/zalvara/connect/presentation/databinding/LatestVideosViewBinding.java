/*
 * Binds the views of latest_videos_view after they are inflated into a caller-supplied parent.
 * inflate rejects a null parent, inflates the layout into it and calls bind with the parent, so
 * getRoot returns that parent. bind finds eight children below it in order and throws, naming the
 * first one missing.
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
 * View binding of latest_videos_view.xml (generated form).
 */
public final class LatestVideosViewBinding implements ViewBinding {
    /**
     * Set to the view passed to bind, which after inflate is the parent, not a view of the layout.
     */
    @NonNull
    public final View rootView;

    @NonNull
    public final ImageView ivPoster;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvSubtitle;

    @NonNull
    public final TextView tvTag;

    @NonNull
    public final TextView tvDuration;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final ImageView ivHomeTeam;

    @NonNull
    public final ImageView ivAwayTeam;

    /**
     * Reached only from bind, once every lookup has returned a view.
     */
    private LatestVideosViewBinding(@NonNull View rootView, @NonNull ImageView ivPoster, @NonNull TextView tvTitle, @NonNull TextView tvSubtitle, @NonNull TextView tvTag, @NonNull TextView tvDuration, @NonNull TextView tvDate, @NonNull ImageView ivHomeTeam, @NonNull ImageView ivAwayTeam) {
        this.rootView = rootView;
        this.ivPoster = ivPoster;
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
        this.tvTag = tvTag;
        this.tvDuration = tvDuration;
        this.tvDate = tvDate;
        this.ivHomeTeam = ivHomeTeam;
        this.ivAwayTeam = ivAwayTeam;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LatestVideosViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Checked explicitly so a null parent fails with message parent before inflating.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // A non-null root makes inflate attach the layout's views to parent; the returned parent
        // is not needed, since parent itself is bound next. Calling inflate twice on the same
        // parent adds a second set of the same ids, and bind then finds the first set in child
        // order.
        inflater.inflate(R.layout.latest_videos_view, parent);
        return bind(parent);
    }

    @NonNull
    public static LatestVideosViewBinding bind(@NonNull View rootView) {
        int id;
        // break leaves id on the first id not found. For example, a missing tvTag reports tvTag
        // although ivPoster, tvTitle and tvSubtitle were found.
        missingId: {
            id = R.id.ivPoster;
            ImageView ivPoster = ViewBindings.findChildViewById(rootView, id);
            if (ivPoster == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tvSubtitle;
            TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubtitle == null) {
                break missingId;
            }

            id = R.id.tvTag;
            TextView tvTag = ViewBindings.findChildViewById(rootView, id);
            if (tvTag == null) {
                break missingId;
            }

            id = R.id.tvDuration;
            TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
            if (tvDuration == null) {
                break missingId;
            }

            id = R.id.tvDate;
            TextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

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

            // The View cast never fails, so any root type is accepted.
            return new LatestVideosViewBinding((View) rootView, ivPoster, tvTitle, tvSubtitle, tvTag, tvDuration, tvDate, ivHomeTeam, ivAwayTeam);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
