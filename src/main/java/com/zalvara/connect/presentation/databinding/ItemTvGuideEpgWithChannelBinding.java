/*
 * Gives typed access to one TV-guide programme row whose root is a ConstraintLayout. inflate
 * always inflates detached, adds the root to the parent only when asked, and passes it to bind.
 * bind looks up eighteen child views by id in a fixed order, stops at the first one that is absent
 * and throws, and otherwise builds the binding. The root is stored twice, as rootView and as
 * clContainer, so callers can reach it under either name.
 */
package com.zalvara.connect.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zalvara.connect.R;

/**
 * One guide programme with its channel: date column, logo or poster, title, time, action button, live and reminder marks.
 */
public final class ItemTvGuideEpgWithChannelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Never looked up by id: bind passes the root view in this slot, so clContainer is the same
   * object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final LinearLayout llDate;

  @NonNull
  public final TextView btvDay;

  @NonNull
  public final TextView btvMonth;

  @NonNull
  public final TextView btvToday;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ImageView ivChannelLogo;

  @NonNull
  public final ImageView ivPoster;

  @NonNull
  public final TextView btvTitle;

  @NonNull
  public final TextView btvSubtitle;

  @NonNull
  public final TextView btvTime;

  /**
   * Typed as FrameLayout, so only FrameLayout and View methods are available through this field,
   * even though it is named as a button.
   */
  @NonNull
  public final FrameLayout btnAction;

  @NonNull
  public final ImageView ivAction;

  @NonNull
  public final ImageView ivReminderTick;

  @NonNull
  public final ProgressBar pbRemain;

  @NonNull
  public final FrameLayout flNextLive;

  @NonNull
  public final FrameLayout liveView;

  @NonNull
  public final ImageView reminderSetView;

  /**
   * Declared as plain View, so the lookup accepts any view type carrying this id and no cast can
   * fail for it.
   */
  @NonNull
  public final View reminderSeparatorView;

  /**
   * Private: instances come only from bind, which checks every child for null first, so each field
   * here is non-null for the binding's life.
   */
  private ItemTvGuideEpgWithChannelBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clContainer, @NonNull LinearLayout llDate, @NonNull TextView btvDay, @NonNull TextView btvMonth, @NonNull TextView btvToday, @NonNull ConstraintLayout clContent, @NonNull ImageView ivChannelLogo, @NonNull ImageView ivPoster, @NonNull TextView btvTitle, @NonNull TextView btvSubtitle, @NonNull TextView btvTime, @NonNull FrameLayout btnAction, @NonNull ImageView ivAction, @NonNull ImageView ivReminderTick, @NonNull ProgressBar pbRemain, @NonNull FrameLayout flNextLive, @NonNull FrameLayout liveView, @NonNull ImageView reminderSetView, @NonNull View reminderSeparatorView) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.llDate = llDate;
    this.btvDay = btvDay;
    this.btvMonth = btvMonth;
    this.btvToday = btvToday;
    this.clContent = clContent;
    this.ivChannelLogo = ivChannelLogo;
    this.ivPoster = ivPoster;
    this.btvTitle = btvTitle;
    this.btvSubtitle = btvSubtitle;
    this.btvTime = btvTime;
    this.btnAction = btnAction;
    this.ivAction = ivAction;
    this.ivReminderTick = ivReminderTick;
    this.pbRemain = pbRemain;
    this.flNextLive = flNextLive;
    this.liveView = liveView;
    this.reminderSetView = reminderSetView;
    this.reminderSeparatorView = reminderSeparatorView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTvGuideEpgWithChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTvGuideEpgWithChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the returned view is the row itself; the parent only supplies
    // layout params. attachToParent true with a null parent throws from addView.
    View root = inflater.inflate(R.layout.item_tv_guide_epg_with_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTvGuideEpgWithChannelBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A missing child leaves this block through break with id still holding the failed id, so the
    // code after the block knows which one to report. For example, if btvDay is absent, id is
    // R.id.btvDay and llDate, found before it, is dropped.
    missingId: {
      id = R.id.llDate;
      // findChildViewById searches the root's descendants and returns null rather than throwing
      // when the id is not there.
      LinearLayout llDate = ViewBindings.findChildViewById(rootView, id);
      if (llDate == null) {
        break missingId;
      }

      id = R.id.btvDay;
      TextView btvDay = ViewBindings.findChildViewById(rootView, id);
      if (btvDay == null) {
        break missingId;
      }

      id = R.id.btvMonth;
      TextView btvMonth = ViewBindings.findChildViewById(rootView, id);
      if (btvMonth == null) {
        break missingId;
      }

      id = R.id.btvToday;
      TextView btvToday = ViewBindings.findChildViewById(rootView, id);
      if (btvToday == null) {
        break missingId;
      }

      id = R.id.clContent;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.ivChannelLogo;
      ImageView ivChannelLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivChannelLogo == null) {
        break missingId;
      }

      id = R.id.ivPoster;
      ImageView ivPoster = ViewBindings.findChildViewById(rootView, id);
      if (ivPoster == null) {
        break missingId;
      }

      id = R.id.btvTitle;
      TextView btvTitle = ViewBindings.findChildViewById(rootView, id);
      if (btvTitle == null) {
        break missingId;
      }

      id = R.id.btvSubtitle;
      TextView btvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (btvSubtitle == null) {
        break missingId;
      }

      id = R.id.btvTime;
      TextView btvTime = ViewBindings.findChildViewById(rootView, id);
      if (btvTime == null) {
        break missingId;
      }

      id = R.id.btnAction;
      FrameLayout btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.ivAction;
      ImageView ivAction = ViewBindings.findChildViewById(rootView, id);
      if (ivAction == null) {
        break missingId;
      }

      id = R.id.ivReminderTick;
      ImageView ivReminderTick = ViewBindings.findChildViewById(rootView, id);
      if (ivReminderTick == null) {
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

      id = R.id.liveView;
      FrameLayout liveView = ViewBindings.findChildViewById(rootView, id);
      if (liveView == null) {
        break missingId;
      }

      id = R.id.reminderSetView;
      ImageView reminderSetView = ViewBindings.findChildViewById(rootView, id);
      if (reminderSetView == null) {
        break missingId;
      }

      id = R.id.reminderSeparatorView;
      View reminderSeparatorView = ViewBindings.findChildViewById(rootView, id);
      if (reminderSeparatorView == null) {
        break missingId;
      }

      // The casts assume the layout's root is a ConstraintLayout; any other root type gives
      // ClassCastException here rather than the missing-view error.
      return new ItemTvGuideEpgWithChannelBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView, llDate, btvDay, btvMonth, btvToday, clContent, ivChannelLogo, ivPoster, btvTitle, btvSubtitle, btvTime, btnAction, ivAction, ivReminderTick, pbRemain, flNextLive, liveView, reminderSetView, reminderSeparatorView);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message, so
    // the error names the view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
