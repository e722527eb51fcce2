/*
 * Holds final references to the views of one layout, all passed in once through the constructor,
 * and reports the outermost ConstraintLayout as the layout's root through getRoot. Nothing is
 * looked up or built here, because the class only stores what it is given.
 */
package com.zalvara.connect.luigiPlayer.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalvara.connect.luigiPlayer.player.controls.TimeBarView;

public final class LuigiPlayerControlsLandscapeViewBinding implements ViewBinding {
    /**
     * Returned by getRoot as the layout's root.
     */
    public final ConstraintLayout rootView;
    /**
     * backButton, liveTvOptionsRecycler and zoomSpace appear here but not in the portrait binding.
     */
    public final ImageButton backButton;
    public final TextView currentLiveTimeTextView;
    public final TextView currentTimeTextView;
    public final LinearLayout freePreviewLayout;
    public final TextView freePreviewTimeTextView;
    /**
     * Typed as plain View, so any View subclass can be stored here; zoomSpace below is typed the
     * same way.
     */
    public final View isLiveView;
    public final LinearLayout liveButton;
    /**
     * This RecyclerView is separate from optionsRecycler below, and both arrive through the
     * constructor in this order.
     */
    public final RecyclerView liveTvOptionsRecycler;
    public final ConstraintLayout mainContainer;
    public final RecyclerView optionsRecycler;
    public final AppCompatImageButton playPauseButton;
    public final TextView scrubHintTextView;
    /**
     * Each seek control is a FrameLayout stored next to its own ImageView and TextView fields.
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
    public final AppCompatImageButton zoomButton;
    public final View zoomSpace;

    /**
     * Stores each argument in the field of the same name without checks, so a null argument leaves
     * that field null. Argument order matters because many parameters share a type, so swapping
     * two TextView arguments would still compile but bind the wrong views.
     */
    public LuigiPlayerControlsLandscapeViewBinding(ConstraintLayout rootView, ImageButton backButton, TextView currentLiveTimeTextView, TextView currentTimeTextView, LinearLayout freePreviewLayout, TextView freePreviewTimeTextView, View isLiveView, LinearLayout liveButton, RecyclerView liveTvOptionsRecycler, ConstraintLayout mainContainer, RecyclerView optionsRecycler, AppCompatImageButton playPauseButton, TextView scrubHintTextView, FrameLayout seekBackward, ImageView seekBackwardImage, TextView seekBackwardText, FrameLayout seekForward, ImageView seekForwardImage, TextView seekForwardText, TimeBarView timeBarView, TextView timeSeparatorTextView, LinearLayout timeTextBar, TextView titleSubTextView, TextView titleTextView, TextView totalTimeTextView, AppCompatImageButton zoomButton, View zoomSpace) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.currentLiveTimeTextView = currentLiveTimeTextView;
        this.currentTimeTextView = currentTimeTextView;
        this.freePreviewLayout = freePreviewLayout;
        this.freePreviewTimeTextView = freePreviewTimeTextView;
        this.isLiveView = isLiveView;
        this.liveButton = liveButton;
        this.liveTvOptionsRecycler = liveTvOptionsRecycler;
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
        this.zoomSpace = zoomSpace;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
