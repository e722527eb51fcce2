/*
 * Collects the ten child views of a poster card (a poster image, six text views and two team
 * images) into typed fields. inflate merges the card's views into the given parent and binds
 * against that parent, so the parent serves as rootView. bind looks up every ID in a fixed order
 * below the given view; the first one not found, or a view of the wrong type, stops binding with
 * an exception. On success every field is non-null.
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
 * View binding of horizontal_poster_view.xml (generated form).
 */
public final class HorizontalPosterViewBinding implements ViewBinding {
    /**
     * After inflate this is the caller's parent, since the layout's views are added straight into
     * it.
     */
    @NonNull
    public final View rootView;

    @NonNull
    public final ImageView posterImageView;

    @NonNull
    public final TextView titleTextView;

    @NonNull
    public final TextView subtitleTextView;

    @NonNull
    public final TextView tagTextView;

    @NonNull
    public final TextView dateTextView;

    @NonNull
    public final TextView durationTextView;

    @NonNull
    public final TextView liveTagView;

    @NonNull
    public final TextView nowWatchingView;

    @NonNull
    public final ImageView homeTeamImageView;

    @NonNull
    public final ImageView awayTeamImageView;

    private HorizontalPosterViewBinding(@NonNull View rootView, @NonNull ImageView posterImageView, @NonNull TextView titleTextView, @NonNull TextView subtitleTextView, @NonNull TextView tagTextView, @NonNull TextView dateTextView, @NonNull TextView durationTextView, @NonNull TextView liveTagView, @NonNull TextView nowWatchingView, @NonNull ImageView homeTeamImageView, @NonNull ImageView awayTeamImageView) {
        this.rootView = rootView;
        this.posterImageView = posterImageView;
        this.titleTextView = titleTextView;
        this.subtitleTextView = subtitleTextView;
        this.tagTextView = tagTextView;
        this.dateTextView = dateTextView;
        this.durationTextView = durationTextView;
        this.liveTagView = liveTagView;
        this.nowWatchingView = nowWatchingView;
        this.homeTeamImageView = homeTeamImageView;
        this.awayTeamImageView = awayTeamImageView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static HorizontalPosterViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The null check runs even though the parameter is annotated non-null; a null parent fails
        // with the message "parent" before any inflation starts.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches to a non-null parent, so the new views are already in
        // place and bind searches parent for them.
        inflater.inflate(R.layout.horizontal_poster_view, parent);
        return bind(parent);
    }

    @NonNull
    public static HorizontalPosterViewBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup either assigns the field's local or breaks with id set to the ID being
        // sought; for example, if only nowWatchingView is absent, the first seven lookups succeed
        // and the message names nowWatchingView.
        missingId: {
            id = R.id.posterImageView;
            ImageView posterImageView = ViewBindings.findChildViewById(rootView, id);
            if (posterImageView == null) {
                break missingId;
            }

            id = R.id.titleTextView;
            TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
            if (titleTextView == null) {
                break missingId;
            }

            id = R.id.subtitleTextView;
            TextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
            if (subtitleTextView == null) {
                break missingId;
            }

            id = R.id.tagTextView;
            TextView tagTextView = ViewBindings.findChildViewById(rootView, id);
            if (tagTextView == null) {
                break missingId;
            }

            id = R.id.dateTextView;
            TextView dateTextView = ViewBindings.findChildViewById(rootView, id);
            if (dateTextView == null) {
                break missingId;
            }

            id = R.id.durationTextView;
            TextView durationTextView = ViewBindings.findChildViewById(rootView, id);
            if (durationTextView == null) {
                break missingId;
            }

            id = R.id.liveTagView;
            TextView liveTagView = ViewBindings.findChildViewById(rootView, id);
            if (liveTagView == null) {
                break missingId;
            }

            id = R.id.nowWatchingView;
            TextView nowWatchingView = ViewBindings.findChildViewById(rootView, id);
            if (nowWatchingView == null) {
                break missingId;
            }

            // The two team image lookups come last, so a layout missing both a text view and a
            // team image reports the text view.
            id = R.id.homeTeamImageView;
            ImageView homeTeamImageView = ViewBindings.findChildViewById(rootView, id);
            if (homeTeamImageView == null) {
                break missingId;
            }

            id = R.id.awayTeamImageView;
            ImageView awayTeamImageView = ViewBindings.findChildViewById(rootView, id);
            if (awayTeamImageView == null) {
                break missingId;
            }

            // This runs only after all ten lookups succeed, so the binding never holds a null
            // view.
            return new HorizontalPosterViewBinding((View) rootView, posterImageView, titleTextView, subtitleTextView, tagTextView, dateTextView, durationTextView, liveTagView, nowWatchingView, homeTeamImageView, awayTeamImageView);
        }
        // This runs only after a break; the numeric ID still held in id is turned into its
        // resource name for the exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
