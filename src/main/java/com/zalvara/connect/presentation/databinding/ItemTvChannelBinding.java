/*
 * Holds the views of a TV channel row in one of two forms, marked by $r8$classId. Form 0 is built
 * by inflate from item_tv_channel and has a ConstraintLayout root stored in both rootView_ and
 * rootView. It also holds a CardView live mark, a LinearLayout main layout, an ImageButton play
 * button and a ProgressBar. Form 1 wraps a HorizontalPosterView and stores an ImageView and
 * several TextViews in those same fields, which is why they are typed as plain View. getRoot
 * returns rootView_ in both forms.
 */
package com.zalvara.connect.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvara.connect.R;

import com.zalvara.connect.presentation.poster.vertical.HorizontalPosterView;

public final class ItemTvChannelBinding implements ViewBinding {
  // Tells which constructor created this binding; getRoot() depends on it.
  public final int $r8$classId;

  /**
   * Returned by getRoot; in form 1 it is the HorizontalPosterView, which the constructor
   * assignment shows to be a ConstraintLayout subclass.
   */
  @NonNull
  public final ConstraintLayout rootView_;

  @NonNull
  public final ImageView channelLogo;

  @NonNull
  public final TextView currentProgramName;

  /**
   * CardView in form 0, ImageView in form 1.
   */
  @NonNull
  public final View liveMark;

  /**
   * LinearLayout in form 0 but a TextView in form 1; playButton and programProgress likewise hold
   * TextViews in form 1, so casting any of them to its form 0 type fails there.
   */
  @NonNull
  public final View mainLayout;

  @NonNull
  public final View playButton;

  @NonNull
  public final View programProgress;

  /**
   * Same object as rootView_ in form 0; in form 1 a separate ImageView, so it is not always the
   * root.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView tvGuideDescription;

  /**
   * Builds form 1; its parameter order differs from the form 0 constructor, with statusText and
   * the rootView ImageView before timeText, so positional arguments must follow this list.
   */
  public ItemTvChannelBinding(@NonNull HorizontalPosterView rootView_,
      @NonNull ImageView channelLogo, @NonNull TextView currentProgramName,
      @NonNull TextView statusText, @NonNull ImageView rootView, @NonNull TextView timeText,
      @NonNull TextView tvGuideDescription, @NonNull ImageView liveMark,
      @NonNull TextView mainLayout, @NonNull TextView playButton,
      @NonNull TextView programProgress) {
    this.$r8$classId = 1;
    this.rootView_ = rootView_;
    this.channelLogo = channelLogo;
    this.currentProgramName = currentProgramName;
    this.statusText = statusText;
    this.rootView = rootView;
    this.timeText = timeText;
    this.tvGuideDescription = tvGuideDescription;
    this.liveMark = liveMark;
    this.mainLayout = mainLayout;
    this.playButton = playButton;
    this.programProgress = programProgress;
  }

  /**
   * Builds form 0; inflate passes the same ConstraintLayout as both rootView_ and rootView.
   */
  public ItemTvChannelBinding(@NonNull ConstraintLayout rootView_,
      @NonNull ImageView channelLogo, @NonNull TextView currentProgramName,
      @NonNull CardView liveMark, @NonNull LinearLayout mainLayout, @NonNull ImageButton playButton,
      @NonNull ProgressBar programProgress, @NonNull ConstraintLayout rootView,
      @NonNull TextView statusText, @NonNull TextView timeText,
      @NonNull TextView tvGuideDescription) {
    this.$r8$classId = 0;
    this.rootView_ = rootView_;
    this.channelLogo = channelLogo;
    this.currentProgramName = currentProgramName;
    this.liveMark = liveMark;
    this.mainLayout = mainLayout;
    this.playButton = playButton;
    this.programProgress = programProgress;
    this.rootView = rootView;
    this.statusText = statusText;
    this.timeText = timeText;
    this.tvGuideDescription = tvGuideDescription;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Both branches return rootView_; the default branch only adds a cast to the poster type,
    // which the form 1 constructor already guarantees.
    switch ($r8$classId) {
      case 0:
        return rootView_;
      default:
        return (HorizontalPosterView) rootView_;
    }
  }

  /**
   * Inflates item_tv_channel, the ConstraintLayout-root layout (classId 0); its root is also
   * rootView, whose layout params the list adapter sets.
   */
  @NonNull
  public static ItemTvChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the layout params suit parent; attachment, if asked,
    // happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_tv_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    // On any failed lookup the block is left with id naming that child, and the exception below
    // reports it.
    missingId: {
      id = R.id.channelLogo;
      ImageView channelLogo = ViewBindings.findChildViewById(root, id);
      if (channelLogo == null) {
        break missingId;
      }

      id = R.id.currentProgramName;
      TextView currentProgramName = ViewBindings.findChildViewById(root, id);
      if (currentProgramName == null) {
        break missingId;
      }

      id = R.id.liveMark;
      // Each generic lookup result is cast to the declared local type, so a child with a matching
      // id but another widget type throws ClassCastException.
      CardView liveMark = ViewBindings.findChildViewById(root, id);
      if (liveMark == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(root, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.playButton;
      ImageButton playButton = ViewBindings.findChildViewById(root, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.programProgress;
      ProgressBar programProgress = ViewBindings.findChildViewById(root, id);
      if (programProgress == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(root, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.timeText;
      TextView timeText = ViewBindings.findChildViewById(root, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.tvGuideDescription;
      TextView tvGuideDescription = ViewBindings.findChildViewById(root, id);
      if (tvGuideDescription == null) {
        break missingId;
      }

      // This cast comes only after all nine children are found; a root that is not a
      // ConstraintLayout then throws ClassCastException.
      ConstraintLayout rootView = (ConstraintLayout) root;
      // Passing rootView twice makes rootView_ and rootView the same object in every inflated
      // binding.
      return new ItemTvChannelBinding(rootView, channelLogo, currentProgramName, liveMark,
          mainLayout, playButton, programProgress, rootView, statusText, timeText,
          tvGuideDescription);
    }
    // getResourceName yields the package:type/entry name of the missing id for the message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
