/*
 * Binds the live-now poster: a poster image, title, subtitle, live tag and two team logos, all
 * found under one root view. inflate attaches the layout into the given parent and then binds that
 * parent, so the parent itself becomes the binding's root. bind can also be called on a hierarchy
 * that is already inflated. Every child is required, and the first one missing ends binding with a
 * NullPointerException that names its id.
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
 * View binding of live_now_poster.xml (generated form).
 */
public final class LiveNowPosterBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    @NonNull
    public final ImageView ivPoster;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView liveTagView;

    @NonNull
    public final ImageView ivFirstTeam;

    @NonNull
    public final ImageView ivSecondTeam;

    private LiveNowPosterBinding(@NonNull View rootView, @NonNull ImageView ivPoster, @NonNull TextView title, @NonNull TextView subtitle, @NonNull TextView liveTagView, @NonNull ImageView ivFirstTeam, @NonNull ImageView ivSecondTeam) {
        this.rootView = rootView;
        this.ivPoster = ivPoster;
        this.title = title;
        this.subtitle = subtitle;
        this.liveTagView = liveTagView;
        this.ivFirstTeam = ivFirstTeam;
        this.ivSecondTeam = ivSecondTeam;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LiveNowPosterBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null parent, inflate attaches the new views to it and returns the parent,
        // which is why bind is handed the parent rather than an inflated child.
        inflater.inflate(R.layout.live_now_poster, parent);
        return bind(parent);
    }

    @NonNull
    public static LiveNowPosterBinding bind(@NonNull View rootView) {
        // id holds the id of the most recent lookup, so after a break it names the view that could
        // not be found.
        int id;
        // Lookups run in field order and stop at the first null. For example, if ivPoster and
        // title are found but subtitle is absent, the break leaves id at the subtitle id and the
        // three later lookups never run.
        missingId: {
            id = R.id.ivPoster;
            ImageView ivPoster = ViewBindings.findChildViewById(rootView, id);
            if (ivPoster == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.subtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = R.id.liveTagView;
            TextView liveTagView = ViewBindings.findChildViewById(rootView, id);
            if (liveTagView == null) {
                break missingId;
            }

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

            return new LiveNowPosterBinding((View) rootView, ivPoster, title, subtitle, liveTagView, ivFirstTeam, ivSecondTeam);
        }
        // getResourceName gives the name in package:type/entry form, so a missing subtitle is
        // reported as Missing required view with ID: <package>:id/subtitle.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
