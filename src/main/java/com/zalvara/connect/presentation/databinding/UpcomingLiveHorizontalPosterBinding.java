/*
 * Binds the nine views of the upcoming-live horizontal poster layout to typed fields, all of them
 * required. inflate places the layout's views into the given parent and binds that parent, so the
 * parent is the root; bind can also be called alone on an already inflated hierarchy. bind
 * searches below the root for each id in a fixed order and stops at the first one it cannot find,
 * throwing instead of returning a partial binding. Every field is therefore non-null on any
 * instance that exists.
 */
package com.zalvara.connect.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zalvara.connect.R;

/**
 * View binding of upcoming_live_horizontal_poster.xml (generated form).
 */
public final class UpcomingLiveHorizontalPosterBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is the view bind searched, which after inflate is the caller's
     * parent.
     */
    @NonNull
    public final View rootView;

    @NonNull
    public final FrameLayout content;

    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final ImageView ivPoster;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView channel;

    @NonNull
    public final TextView date;

    @NonNull
    public final LinearLayout footer;

    @NonNull
    public final ImageView ivHomeTeam;

    @NonNull
    public final ImageView ivAwayTeam;

    private UpcomingLiveHorizontalPosterBinding(@NonNull View rootView, @NonNull FrameLayout content, @NonNull FrameLayout frame, @NonNull ImageView ivPoster, @NonNull TextView title, @NonNull TextView channel, @NonNull TextView date, @NonNull LinearLayout footer, @NonNull ImageView ivHomeTeam, @NonNull ImageView ivAwayTeam) {
        this.rootView = rootView;
        this.content = content;
        this.frame = frame;
        this.ivPoster = ivPoster;
        this.title = title;
        this.channel = channel;
        this.date = date;
        this.footer = footer;
        this.ivHomeTeam = ivHomeTeam;
        this.ivAwayTeam = ivAwayTeam;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * A null parent is rejected with NullPointerException("parent") before inflating, since bind
     * is then called on parent and searches below it.
     */
    @NonNull
    public static UpcomingLiveHorizontalPosterBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Attaches to parent and returns it; the return value is not used, because bind is given
        // parent directly.
        inflater.inflate(R.layout.upcoming_live_horizontal_poster, parent);
        return bind(parent);
    }

    @NonNull
    public static UpcomingLiveHorizontalPosterBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The order of these checks decides which id the error names: with both date and
            // footer absent, the search stops at date and footer is never looked up.
            id = R.id.content;
            FrameLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.frame;
            FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
            if (frame == null) {
                break missingId;
            }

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

            id = R.id.channel;
            TextView channel = ViewBindings.findChildViewById(rootView, id);
            if (channel == null) {
                break missingId;
            }

            id = R.id.date;
            TextView date = ViewBindings.findChildViewById(rootView, id);
            if (date == null) {
                break missingId;
            }

            id = R.id.footer;
            LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
            if (footer == null) {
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

            return new UpcomingLiveHorizontalPosterBinding((View) rootView, content, frame, ivPoster, title, channel, date, footer, ivHomeTeam, ivAwayTeam);
        }
        // id still holds the last id tried, which is the first missing one, and its resource name
        // is appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
