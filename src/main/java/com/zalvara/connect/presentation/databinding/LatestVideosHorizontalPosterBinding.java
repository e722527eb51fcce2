/*
 * Binds the views of latest_videos_horizontal_poster after they are inflated straight into a
 * caller-supplied parent. inflate requires a non-null parent, inflates the layout into it, and
 * then calls bind with the parent itself. The binding's root is therefore that parent, not a view
 * of the layout. bind looks up ten children below it in order and throws, naming the first one
 * missing.
 */
package com.zalvara.connect.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zalvara.connect.R;

/**
 * View binding of latest_videos_horizontal_poster.xml (generated form).
 */
public final class LatestVideosHorizontalPosterBinding implements ViewBinding {
    /**
     * Holds whatever view bind received; after inflate this is the caller's parent ViewGroup, and
     * getRoot returns it.
     */
    @NonNull
    public final View rootView;

    @NonNull
    public final FrameLayout flContainer;

    @NonNull
    public final FrameLayout flSubContainer;

    @NonNull
    public final ImageView ivImage;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvType;

    @NonNull
    public final TextView tvDuration;

    @NonNull
    public final ImageView ivHomeTeam;

    @NonNull
    public final ImageView ivAwayTeam;

    /**
     * Only bind calls this private constructor, after all ten lookups succeed.
     */
    private LatestVideosHorizontalPosterBinding(@NonNull View rootView, @NonNull FrameLayout flContainer, @NonNull FrameLayout flSubContainer, @NonNull ImageView ivImage, @NonNull TextView tvTitle, @NonNull TextView tvDesc, @NonNull TextView tvDate, @NonNull TextView tvType, @NonNull TextView tvDuration, @NonNull ImageView ivHomeTeam, @NonNull ImageView ivAwayTeam) {
        this.rootView = rootView;
        this.flContainer = flContainer;
        this.flSubContainer = flSubContainer;
        this.ivImage = ivImage;
        this.tvTitle = tvTitle;
        this.tvDesc = tvDesc;
        this.tvDate = tvDate;
        this.tvType = tvType;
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
    public static LatestVideosHorizontalPosterBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The explicit check turns a null parent into a NullPointerException with message parent
        // before anything is inflated.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate with a non-null root attaches the inflated views to parent. Its
        // return value, the parent, is ignored, and parent is passed to bind directly.
        inflater.inflate(R.layout.latest_videos_horizontal_poster, parent);
        // The search runs over all of parent's children, so views already in parent with the same
        // ids can be found instead of the new ones; the first match in child order wins.
        return bind(parent);
    }

    @NonNull
    public static LatestVideosHorizontalPosterBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups run in the order of the constructor's parameters, and break leaves id at the
            // failed one. For example, a missing tvDate is reported even though the five views
            // before it were found.
            id = R.id.flContainer;
            FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
            if (flContainer == null) {
                break missingId;
            }

            id = R.id.flSubContainer;
            FrameLayout flSubContainer = ViewBindings.findChildViewById(rootView, id);
            if (flSubContainer == null) {
                break missingId;
            }

            id = R.id.ivImage;
            ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tvDesc;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tvDate;
            TextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tvType;
            TextView tvType = ViewBindings.findChildViewById(rootView, id);
            if (tvType == null) {
                break missingId;
            }

            id = R.id.tvDuration;
            TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
            if (tvDuration == null) {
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

            // The View cast is a no-op, so unlike the detached bindings no root type is required
            // here.
            return new LatestVideosHorizontalPosterBinding((View) rootView, flContainer, flSubContainer, ivImage, tvTitle, tvDesc, tvDate, tvType, tvDuration, ivHomeTeam, ivAwayTeam);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
