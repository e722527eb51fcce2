package com.zalvara.connect.presentation.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalvara.connect.presentation.utils.custom_views.BeinTextView;

/**
 * The caller passes $r8$classId in. getRoot returns rootView for every value, so the number never
 * changes what the binding returns.
 */
public final class ItemSubscriptionHistoryBinding implements ViewBinding {
  // Tells which layout this binding was created for.
  public final int $r8$classId;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BeinTextView btvEndOfBilling;

  @NonNull
  public final BeinTextView btvProductName;

  @NonNull
  public final BeinTextView btvSubtitle;

  /**
   * Any int is accepted and nothing checks it.
   */
  public ItemSubscriptionHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull BeinTextView btvEndOfBilling, @NonNull BeinTextView btvProductName,
      @NonNull BeinTextView btvSubtitle, int classId) {
    this.$r8$classId = classId;
    this.rootView = rootView;
    this.btvEndOfBilling = btvEndOfBilling;
    this.btvProductName = btvProductName;
    this.btvSubtitle = btvSubtitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    switch ($r8$classId) {
      case 0:
        return rootView;
      default:
        return rootView;
    }
  }
}
