/*
 * Holds the views of a TV guide row inflated from item_tv_guide, with rootView_ and rootView both
 * set to the same ConstraintLayout root. The two-argument inflate creates the layout without
 * attaching it, looks up each required child in a fixed order, and throws on the first that is
 * missing. The three-argument overload calls it and then adds the root to parent when asked. There
 * is a single form, so every field has one widget type.
 */
package com.zalvara.connect.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalvara.connect.apac.R;

import androidx.viewbinding.ViewBindings;

public final class ItemTvGuideBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView_;

  @NonNull
  public final FrameLayout activeLiveView;

  @NonNull
  public final ImageView channelLogo;

  @NonNull
  public final FrameLayout liveView;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final ImageButton playButton;

  @NonNull
  public final ImageButton reminderButton;

  /**
   * Typed as plain View, so the layout may use any widget type for this id.
   */
  @NonNull
  public final View reminderSetView;

  /**
   * Same object as rootView_; both are filled from the single inflated root.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView tvGuideDescription;

  @NonNull
  public final TextView tvGuideTitle;

  public ItemTvGuideBinding(@NonNull ConstraintLayout rootView_,
      @NonNull FrameLayout activeLiveView, @NonNull ImageView channelLogo,
      @NonNull FrameLayout liveView, @NonNull ConstraintLayout mainLayout,
      @NonNull ImageButton playButton, @NonNull ImageButton reminderButton,
      @NonNull View reminderSetView, @NonNull ConstraintLayout rootView,
      @NonNull TextView statusText, @NonNull TextView timeText,
      @NonNull TextView tvGuideDescription, @NonNull TextView tvGuideTitle) {
    this.rootView_ = rootView_;
    this.activeLiveView = activeLiveView;
    this.channelLogo = channelLogo;
    this.liveView = liveView;
    this.mainLayout = mainLayout;
    this.playButton = playButton;
    this.reminderButton = reminderButton;
    this.reminderSetView = reminderSetView;
    this.rootView = rootView;
    this.statusText = statusText;
    this.timeText = timeText;
    this.tvGuideDescription = tvGuideDescription;
    this.tvGuideTitle = tvGuideTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView_;
  }

  @NonNull
  public static ItemTvGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // parent only supplies layout params here and may be null; this overload never attaches the
    // view, and with a null parent the inflater has no parent to build params from.
    View root = inflater.inflate(R.layout.item_tv_guide, parent, false);
    int id;
    // id is set before each lookup so that, after a break, it names the child that was not found.
    missingId: {
      id = R.id.activeLiveView;
      // The explicit cast means a child with this id but another widget type throws
      // ClassCastException.
      FrameLayout activeLiveView = (FrameLayout) ViewBindings.findChildViewById(root, id);
      if (activeLiveView == null) {
        break missingId;
      }

      id = R.id.channelLogo;
      ImageView channelLogo = (ImageView) ViewBindings.findChildViewById(root, id);
      if (channelLogo == null) {
        break missingId;
      }

      id = R.id.liveView;
      FrameLayout liveView = (FrameLayout) ViewBindings.findChildViewById(root, id);
      if (liveView == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      ConstraintLayout mainLayout = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.playButton;
      ImageButton playButton = (ImageButton) ViewBindings.findChildViewById(root, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.reminderButton;
      ImageButton reminderButton = (ImageButton) ViewBindings.findChildViewById(root, id);
      if (reminderButton == null) {
        break missingId;
      }

      id = R.id.reminderSetView;
      View reminderSetView = ViewBindings.findChildViewById(root, id);
      if (reminderSetView == null) {
        break missingId;
      }

      // This cast runs after the first seven lookups but before statusLayout's, so a root that is
      // not a ConstraintLayout fails only once those seven children exist.
      ConstraintLayout rootView = (ConstraintLayout) root;

      // statusLayout must be present for inflate to succeed, even though the constructor takes no
      // argument for it.
      id = R.id.statusLayout;
      LinearLayout statusLayout = (LinearLayout) ViewBindings.findChildViewById(root, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = (TextView) ViewBindings.findChildViewById(root, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.timeText;
      TextView timeText = (TextView) ViewBindings.findChildViewById(root, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.tvGuideDescription;
      TextView tvGuideDescription = (TextView) ViewBindings.findChildViewById(root, id);
      if (tvGuideDescription == null) {
        break missingId;
      }

      id = R.id.tvGuideTitle;
      TextView tvGuideTitle = (TextView) ViewBindings.findChildViewById(root, id);
      if (tvGuideTitle == null) {
        break missingId;
      }

      return new ItemTvGuideBinding(rootView, activeLiveView, channelLogo,
          liveView, mainLayout, playButton, reminderButton, reminderSetView, rootView, statusText,
          timeText, tvGuideDescription, tvGuideTitle);
    }
    // Resolves the failing id to its package:type/entry name for the exception message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemTvGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Delegates so that lookup and error handling live in one place; all children are resolved
    // before any attachment.
    ItemTvGuideBinding binding = inflate(inflater, parent);
    // A true attachToParent with a null parent throws NullPointerException at addView, after the
    // binding is already built.
    if (attachToParent) {
      parent.addView(binding.getRoot());
    }
    return binding;
  }
}
