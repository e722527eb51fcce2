/*
 * Binds the on-air poster's sixteen required children, from the poster and channel logo images and
 * team logos through the live tag, clNowContainer, label, subtitle and the pbRemain progress bar,
 * to flNextLive, clNextContainer, title, badge, caption and the two reminder images. inflate
 * attaches the layout into the parent and binds the parent, which then serves as getRoot. bind
 * searches for each child in a fixed order and returns a binding only when all sixteen are found.
 * Otherwise it throws a NullPointerException that names the first missing id.
 */
package com.zalvara.connect.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zalvara.connect.R;

/**
 * View binding of on_air_poster.xml (generated form).
 */
public final class OnAirPosterBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    @NonNull
    public final ImageView ivPoster;

    @NonNull
    public final ImageView ivChannelLogo;

    @NonNull
    public final ImageView ivFirstTeam;

    @NonNull
    public final ImageView ivSecondTeam;

    @NonNull
    public final TextView liveTagView;

    @NonNull
    public final ConstraintLayout clNowContainer;

    @NonNull
    public final TextView label;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final ProgressBar pbRemain;

    @NonNull
    public final FrameLayout flNextLive;

    @NonNull
    public final ConstraintLayout clNextContainer;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView badge;

    @NonNull
    public final TextView caption;

    @NonNull
    public final ImageView ivReminder;

    @NonNull
    public final ImageView ivReminderTick;

    /**
     * Only bind calls this private constructor, and only after every argument has been checked
     * non-null, so each public field is set once and is never null afterwards.
     */
    private OnAirPosterBinding(@NonNull View rootView, @NonNull ImageView ivPoster, @NonNull ImageView ivChannelLogo, @NonNull ImageView ivFirstTeam, @NonNull ImageView ivSecondTeam, @NonNull TextView liveTagView, @NonNull ConstraintLayout clNowContainer, @NonNull TextView label, @NonNull TextView subtitle, @NonNull ProgressBar pbRemain, @NonNull FrameLayout flNextLive, @NonNull ConstraintLayout clNextContainer, @NonNull TextView title, @NonNull TextView badge, @NonNull TextView caption, @NonNull ImageView ivReminder, @NonNull ImageView ivReminderTick) {
        this.rootView = rootView;
        this.ivPoster = ivPoster;
        this.ivChannelLogo = ivChannelLogo;
        this.ivFirstTeam = ivFirstTeam;
        this.ivSecondTeam = ivSecondTeam;
        this.liveTagView = liveTagView;
        this.clNowContainer = clNowContainer;
        this.label = label;
        this.subtitle = subtitle;
        this.pbRemain = pbRemain;
        this.flNextLive = flNextLive;
        this.clNextContainer = clNextContainer;
        this.title = title;
        this.badge = badge;
        this.caption = caption;
        this.ivReminder = ivReminder;
        this.ivReminderTick = ivReminderTick;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static OnAirPosterBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // A null parent fails here before inflation, with the message parent, so no views are
        // added to anything.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The attached children are then found again by id from the parent, searching its children
        // in order, so the first view in the parent carrying each id is the one bound.
        inflater.inflate(R.layout.on_air_poster, parent);
        return bind(parent);
    }

    @NonNull
    public static OnAirPosterBinding bind(@NonNull View rootView) {
        // id always holds the id of the lookup in progress, so the code after the block can name
        // whichever view was missing.
        int id;
        // The labeled block is left by break on the first null lookup; the return at its end is
        // the only way out with a binding.
        missingId: {
            id = R.id.ivPoster;
            ImageView ivPoster = ViewBindings.findChildViewById(rootView, id);
            if (ivPoster == null) {
                break missingId;
            }

            id = R.id.ivChannelLogo;
            ImageView ivChannelLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivChannelLogo == null) {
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

            id = R.id.liveTagView;
            TextView liveTagView = ViewBindings.findChildViewById(rootView, id);
            if (liveTagView == null) {
                break missingId;
            }

            // Containers are looked up like any other child. Finding clNowContainer does not
            // narrow the later lookups to its contents, since each search starts again from the
            // root.
            id = R.id.clNowContainer;
            ConstraintLayout clNowContainer = ViewBindings.findChildViewById(rootView, id);
            if (clNowContainer == null) {
                break missingId;
            }

            id = R.id.label;
            TextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            id = R.id.subtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = R.id.pbRemain;
            ProgressBar pbRemain = ViewBindings.findChildViewById(rootView, id);
            if (pbRemain == null) {
                break missingId;
            }

            id = R.id.flNextLive;
            FrameLayout flNextLive = ViewBindings.findChildViewById(rootView, id);
            if (flNextLive == null) {
                break missingId;
            }

            id = R.id.clNextContainer;
            ConstraintLayout clNextContainer = ViewBindings.findChildViewById(rootView, id);
            if (clNextContainer == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.badge;
            TextView badge = ViewBindings.findChildViewById(rootView, id);
            if (badge == null) {
                break missingId;
            }

            id = R.id.caption;
            TextView caption = ViewBindings.findChildViewById(rootView, id);
            if (caption == null) {
                break missingId;
            }

            id = R.id.ivReminder;
            ImageView ivReminder = ViewBindings.findChildViewById(rootView, id);
            if (ivReminder == null) {
                break missingId;
            }

            id = R.id.ivReminderTick;
            ImageView ivReminderTick = ViewBindings.findChildViewById(rootView, id);
            if (ivReminderTick == null) {
                break missingId;
            }

            // Reaching this return means all sixteen lookups succeeded; the (View) cast changes
            // nothing.
            return new OnAirPosterBinding((View) rootView, ivPoster, ivChannelLogo, ivFirstTeam, ivSecondTeam, liveTagView, clNowContainer, label, subtitle, pbRemain, flNextLive, clNextContainer, title, badge, caption, ivReminder, ivReminderTick);
        }
        // With fifteen views found and ivReminderTick absent, id still holds the ivReminderTick id
        // from the last assignment, so the exception names that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
