/*
 * Stores a root ConstraintLayout, a BeinTextView btvVerifiedTextTitle, a NavArgsLazy field named
 * containerButton and a CustomTopBar, exactly as the constructor receives them. getRoot returns
 * the ConstraintLayout for the host to attach.
 */
package com.zalvara.connect.presentation.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.navigation.NavArgsLazy;
import androidx.viewbinding.ViewBinding;

import com.zalvara.connect.presentation.utils.custom_views.BeinTextView;
import com.zalvara.connect.presentation.utils.custom_views.CustomTopBar;

public final class FragmentSignUpCompleteBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BeinTextView btvVerifiedTextTitle;

  @NonNull
  public final NavArgsLazy containerButton;

  @NonNull
  public final CustomTopBar cvTopMenu;

  public FragmentSignUpCompleteBinding(@NonNull ConstraintLayout rootView,
      @NonNull BeinTextView btvVerifiedTextTitle, @NonNull NavArgsLazy containerButton,
      @NonNull CustomTopBar cvTopMenu) {
    this.rootView = rootView;
    this.btvVerifiedTextTitle = btvVerifiedTextTitle;
    this.containerButton = containerButton;
    this.cvTopMenu = cvTopMenu;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
