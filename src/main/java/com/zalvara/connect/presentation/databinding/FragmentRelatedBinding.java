package com.zalvara.connect.presentation.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Keeps direct references to the root and its two lists, so callers don't look them up again.
 */
public final class FragmentRelatedBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView relatedRecyclerView;

  @NonNull
  public final RecyclerView rvMenuItems;

  public FragmentRelatedBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView relatedRecyclerView, @NonNull RecyclerView rvMenuItems) {
    this.rootView = rootView;
    this.relatedRecyclerView = relatedRecyclerView;
    this.rvMenuItems = rvMenuItems;
  }

  /**
   * Returns the root typed only as View. Read rootView directly when ConstraintLayout methods are
   * needed.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
