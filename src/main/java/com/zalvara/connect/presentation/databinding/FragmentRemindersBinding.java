/*
 * Holds typed references to a root ConstraintLayout and eight views: two MaterialButtons, a
 * BeinBottomSheet, an empty-message LinearLayout, an ImageView, a RecyclerView, a BeinTextView and
 * a CustomTopBar. Every field is filled straight from the constructor, so whoever builds the
 * binding must find each view first. getRoot returns the ConstraintLayout that was passed in.
 */
package com.zalvara.connect.presentation.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalvara.connect.presentation.utils.custom_views.BeinBottomSheet;
import com.zalvara.connect.presentation.utils.custom_views.BeinTextView;
import com.zalvara.connect.presentation.utils.custom_views.CustomTopBar;
import com.google.android.material.button.MaterialButton;

public final class FragmentRemindersBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton closeButton;

  @NonNull
  public final MaterialButton deleteButton;

  @NonNull
  public final BeinBottomSheet deleteDialog;

  @NonNull
  public final LinearLayout emptyMessageLayout;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView remindersRecyclerView;

  @NonNull
  public final BeinTextView tabletTvReminderTitle;

  @NonNull
  public final CustomTopBar topBar;

  public FragmentRemindersBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton closeButton, @NonNull MaterialButton deleteButton,
      @NonNull BeinBottomSheet deleteDialog, @NonNull LinearLayout emptyMessageLayout,
      @NonNull ImageView ivClose, @NonNull RecyclerView remindersRecyclerView,
      @NonNull BeinTextView tabletTvReminderTitle, @NonNull CustomTopBar topBar) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.deleteButton = deleteButton;
    this.deleteDialog = deleteDialog;
    this.emptyMessageLayout = emptyMessageLayout;
    this.ivClose = ivClose;
    this.remindersRecyclerView = remindersRecyclerView;
    this.tabletTvReminderTitle = tabletTvReminderTitle;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
