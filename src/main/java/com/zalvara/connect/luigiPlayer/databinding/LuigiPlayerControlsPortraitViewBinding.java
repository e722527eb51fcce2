/*
 * Holds final references to the views of one layout, given once through the constructor, and
 * reports rootView as the root through getRoot. It matches the landscape binding without the
 * backButton, liveTvOptionsRecycler and zoomSpace fields, and it only stores what it is given.
 */
package com.zalvara.connect.luigiPlayer.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalvara.connect.luigiPlayer.player.controls.TimeBarView;

public final class LuigiPlayerControlsPortraitViewBinding implements ViewBinding {
    /**
     * The ConstraintLayout that getRoot returns; mainContainer is a separate field of the same
     * type.
     */
    public final ConstraintLayout rootView;
    public final TextView currentLiveTimeTextView;
    public final TextView currentTimeTextView;
    public final LinearLayout freePreviewLayout;
    public final TextView freePreviewTimeTextView;
    /**
     * Typed as plain View, so any View subclass fits here.
     */
    public final View isLiveView;
    public final LinearLayout liveButton;
    public final ConstraintLayout mainContainer;
    public final RecyclerView optionsRecycler;
    public final AppCompatImageButton playPauseButton;
    public final TextView scrubHintTextView;
    /**
     * Each seek control pairs a FrameLayout with the ImageView and TextView fields that follow it.
     */
    public final FrameLayout seekBackward;
    public final ImageView seekBackwardImage;
    public final TextView seekBackwardText;
    public final FrameLayout seekForward;
    public final ImageView seekForwardImage;
    public final TextView seekForwardText;
    /**
     * The only field whose type comes from outside the platform and AndroidX libraries.
     */
    public final TimeBarView timeBarView;
    public final TextView timeSeparatorTextView;
    public final LinearLayout timeTextBar;
    public final TextView titleSubTextView;
    public final TextView titleTextView;
    public final TextView totalTimeTextView;
    /**
     * Typed as AppCompatImageButton like playPauseButton, whereas the landscape backButton is a
     * plain ImageButton.
     */
    public final AppCompatImageButton zoomButton;

    /**
     * Assigns each argument to its same-named field without checks, so a null argument stays null.
     * Because many parameters share a type, swapping two of the TextView arguments still compiles
     * but binds the wrong views.
     */
    public LuigiPlayerControlsPortraitViewBinding(ConstraintLayout rootView, TextView currentLiveTimeTextView, TextView currentTimeTextView, LinearLayout freePreviewLayout, TextView freePreviewTimeTextView, View isLiveView, LinearLayout liveButton, ConstraintLayout mainContainer, RecyclerView optionsRecycler, AppCompatImageButton playPauseButton, TextView scrubHintTextView, FrameLayout seekBackward, ImageView seekBackwardImage, TextView seekBackwardText, FrameLayout seekForward, ImageView seekForwardImage, TextView seekForwardText, TimeBarView timeBarView, TextView timeSeparatorTextView, LinearLayout timeTextBar, TextView titleSubTextView, TextView titleTextView, TextView totalTimeTextView, AppCompatImageButton zoomButton) {
        this.rootView = rootView;
        this.currentLiveTimeTextView = currentLiveTimeTextView;
        this.currentTimeTextView = currentTimeTextView;
        this.freePreviewLayout = freePreviewLayout;
        this.freePreviewTimeTextView = freePreviewTimeTextView;
        this.isLiveView = isLiveView;
        this.liveButton = liveButton;
        this.mainContainer = mainContainer;
        this.optionsRecycler = optionsRecycler;
        this.playPauseButton = playPauseButton;
        this.scrubHintTextView = scrubHintTextView;
        this.seekBackward = seekBackward;
        this.seekBackwardImage = seekBackwardImage;
        this.seekBackwardText = seekBackwardText;
        this.seekForward = seekForward;
        this.seekForwardImage = seekForwardImage;
        this.seekForwardText = seekForwardText;
        this.timeBarView = timeBarView;
        this.timeSeparatorTextView = timeSeparatorTextView;
        this.timeTextBar = timeTextBar;
        this.titleSubTextView = titleSubTextView;
        this.titleTextView = titleTextView;
        this.totalTimeTextView = totalTimeTextView;
        this.zoomButton = zoomButton;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
