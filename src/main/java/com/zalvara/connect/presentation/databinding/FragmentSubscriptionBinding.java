package com.zalvara.connect.presentation.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalvara.connect.presentation.utils.custom_views.BeinPager;
import com.zalvara.connect.presentation.utils.custom_views.CustomTopBar;

/**
 * Pairs a BeinPager with the top bar, with extraLeftSideView as a separate FrameLayout. None of
 * these references are reassigned after construction.
 */
public final class FragmentSubscriptionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BeinPager beinPager;

  @NonNull
  public final CustomTopBar cvTopMenu;

  @NonNull
  public final FrameLayout extraLeftSideView;

  public FragmentSubscriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull BeinPager beinPager, @NonNull CustomTopBar cvTopMenu,
      @NonNull FrameLayout extraLeftSideView) {
    this.rootView = rootView;
    this.beinPager = beinPager;
    this.cvTopMenu = cvTopMenu;
    this.extraLeftSideView = extraLeftSideView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
