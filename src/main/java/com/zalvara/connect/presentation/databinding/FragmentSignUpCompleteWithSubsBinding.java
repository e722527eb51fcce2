/*
 * Stores a root ConstraintLayout with a NavArgsLazy field named containerButton, an
 * ItemShowcaseBinding, a CustomTopBar and a loading MergedViewBinding. All are taken unchanged
 * from the constructor. getRoot returns the ConstraintLayout.
 */
package com.zalvara.connect.presentation.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.navigation.NavArgsLazy;
import androidx.viewbinding.ViewBinding;

import app.binding.MergedViewBinding;
import com.zalvara.connect.presentation.utils.custom_views.CustomTopBar;

public final class FragmentSignUpCompleteWithSubsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NavArgsLazy containerButton;

  @NonNull
  public final ItemShowcaseBinding containerOfferItem;

  @NonNull
  public final CustomTopBar cvTopMenu;

  @NonNull
  public final MergedViewBinding loadingView;

  public FragmentSignUpCompleteWithSubsBinding(@NonNull ConstraintLayout rootView,
      @NonNull NavArgsLazy containerButton, @NonNull ItemShowcaseBinding containerOfferItem,
      @NonNull CustomTopBar cvTopMenu, @NonNull MergedViewBinding loadingView) {
    this.rootView = rootView;
    this.containerButton = containerButton;
    this.containerOfferItem = containerOfferItem;
    this.cvTopMenu = cvTopMenu;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
