/*
 * Holds the views of three different on-air layouts in one class: each constructor fills the same
 * fields with widgets of different types and records a classId. Only clNextContainer, flNextLive,
 * clNowContainer and btvTitle carry concrete types; the rest are View and must be cast by readers
 * according to classId. getRoot uses classId to pick the root, returning the rootView field for
 * classIds 0 and 2 but clNextContainer for classId 1.
 */
package com.zalvara.connect.presentation.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalvara.connect.presentation.player.base.EventContentsView;
import com.zalvara.connect.presentation.poster.vertical.OnAirPosterView;
import com.zalvara.connect.presentation.utils.custom_views.BeinPager;
import com.zalvara.connect.presentation.utils.custom_views.BeinTextView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;

public final class ItemOnAirBinding implements ViewBinding {
    /**
     * For classId 1 this holds a BeinTextView rather than the layout root, and getRoot returns
     * clNextContainer for that case instead.
     */
    public final View rootView;
    public final int classId;

    public final View btvNext;

    public final View btvSubtitle;

    public final View btvSubtitleNext;

    /**
     * Typed TextView because every constructor passes a TextView or BeinTextView here, and the
     * assignment shows BeinTextView is a TextView subtype.
     */
    public final TextView btvTitle;

    public final View btvTitleNext;

    /**
     * Concretely typed, like flNextLive and clNowContainer, because all three constructors pass
     * the same widget classes for these three fields.
     */
    public final ConstraintLayout clNextContainer;

    public final View ivChannelLogo;

    public final FrameLayout flNextLive;

    public final ConstraintLayout clNowContainer;

    public final View ivReminder;

    public final View ivFirstTeam;

    public final View ivReminderTick;

    public final View ivSecondTeam;

    public final View pbRemain;

    public final View liveTagView;

    public final View ivPoster;

    /**
     * classId 0. The root is an OnAirPosterView and each field receives the widget of the matching
     * name.
     */
    public ItemOnAirBinding(OnAirPosterView rootView, BeinTextView btvNext, BeinTextView btvSubtitle, BeinTextView btvSubtitleNext, BeinTextView btvTitle, BeinTextView btvTitleNext, ConstraintLayout clNextContainer, ConstraintLayout clNowContainer, FrameLayout flNextLive, ImageView ivChannelLogo, ImageView ivFirstTeam, ImageView ivPoster, ImageView ivReminder, ImageView ivReminderTick, ImageView ivSecondTeam, TextView liveTagView, ProgressBar pbRemain) {
        this.classId = 0;
        this.rootView = rootView;
        this.btvNext = btvNext;
        this.btvSubtitle = btvSubtitle;
        this.btvSubtitleNext = btvSubtitleNext;
        this.btvTitle = btvTitle;
        this.btvTitleNext = btvTitleNext;
        this.clNextContainer = clNextContainer;
        this.clNowContainer = clNowContainer;
        this.flNextLive = flNextLive;
        this.ivChannelLogo = ivChannelLogo;
        this.ivFirstTeam = ivFirstTeam;
        this.ivPoster = ivPoster;
        this.ivReminder = ivReminder;
        this.ivReminderTick = ivReminderTick;
        this.ivSecondTeam = ivSecondTeam;
        this.liveTagView = liveTagView;
        this.pbRemain = pbRemain;
    }

    /**
     * classId 1. The first parameter is the layout root and is stored in clNextContainer;
     * ivReminder, ivReminderTick and ivSecondTeam hold containers here rather than images.
     */
    public ItemOnAirBinding(ConstraintLayout clNextContainer, FrameLayout flNextLive, ImageView ivChannelLogo, BeinTextView btvNext, BeinTextView btvSubtitle, BeinTextView btvSubtitleNext, BeinTextView btvTitle, BeinTextView btvTitleNext, BeinTextView rootView, ConstraintLayout clNowContainer, ConstraintLayout ivReminder, ImageView ivFirstTeam, FrameLayout ivReminderTick, LinearLayout ivSecondTeam, ProgressBar pbRemain, View liveTagView, ImageView ivPoster) {
        this.classId = 1;
        this.clNextContainer = clNextContainer;
        this.flNextLive = flNextLive;
        this.ivChannelLogo = ivChannelLogo;
        this.btvNext = btvNext;
        this.btvSubtitle = btvSubtitle;
        this.btvSubtitleNext = btvSubtitleNext;
        this.btvTitle = btvTitle;
        this.btvTitleNext = btvTitleNext;
        this.rootView = rootView;
        this.clNowContainer = clNowContainer;
        this.ivReminder = ivReminder;
        this.ivFirstTeam = ivFirstTeam;
        this.ivReminderTick = ivReminderTick;
        this.ivSecondTeam = ivSecondTeam;
        this.pbRemain = pbRemain;
        this.liveTagView = liveTagView;
        this.ivPoster = ivPoster;
    }

    /**
     * classId 2. The root is an EventContentsView, and several fields hold widgets unlike their
     * names; for example, btvSubtitle holds a BeinPager, ivReminder a ShimmerFrameLayout and
     * ivReminderTick a MaterialButton.
     */
    public ItemOnAirBinding(EventContentsView rootView, ImageButton btvNext, BeinPager btvSubtitle, ConstraintLayout clNextContainer, TextView liveTagView, LinearLayout btvSubtitleNext, MaterialButton extraButton1, TextView btvTitle, LinearLayout btvTitleNext, TextView ivChannelLogo, LinearLayout ivFirstTeam, ConstraintLayout clNowContainer, TextView ivPoster, FrameLayout flNextLive, ShimmerFrameLayout ivReminder, MaterialButton ivReminderTick, TextView ivSecondTeam, TextView pbRemain, MaterialButton extraButton2, MaterialButton extraButton3) {
        this.classId = 2;
        this.rootView = rootView;
        this.btvNext = btvNext;
        this.btvSubtitle = btvSubtitle;
        this.clNextContainer = clNextContainer;
        this.liveTagView = liveTagView;
        this.btvSubtitleNext = btvSubtitleNext;
        this.btvTitle = btvTitle;
        this.btvTitleNext = btvTitleNext;
        this.ivChannelLogo = ivChannelLogo;
        this.ivFirstTeam = ivFirstTeam;
        this.clNowContainer = clNowContainer;
        this.ivPoster = ivPoster;
        this.flNextLive = flNextLive;
        this.ivReminder = ivReminder;
        this.ivReminderTick = ivReminderTick;
        this.ivSecondTeam = ivSecondTeam;
        this.pbRemain = pbRemain;
    }

    @Override
    public final View getRoot() {
        // The casts in case 0 and the default branch check at runtime that rootView holds the type
        // the matching constructor accepted. Any classId other than 0 and 1 takes the
        // EventContentsView branch.
        switch (this.classId) {
            case 0:
                return (OnAirPosterView) this.rootView;
            case 1:
                return this.clNextContainer;
            default:
                return (EventContentsView) this.rootView;
        }
    }
}
