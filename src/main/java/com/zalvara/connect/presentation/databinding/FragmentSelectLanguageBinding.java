package com.zalvara.connect.presentation.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalvara.connect.presentation.utils.custom_views.CustomTopBar;

/**
 * extraLeftSideView is a FrameLayout held separately from cvTopMenu. Both are final and fixed at
 * construction.
 */
public final class FragmentSelectLanguageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CustomTopBar cvTopMenu;

  @NonNull
  public final FrameLayout extraLeftSideView;

  @NonNull
  public final RecyclerView rvLanguage;

  public FragmentSelectLanguageBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTopBar cvTopMenu, @NonNull FrameLayout extraLeftSideView,
      @NonNull RecyclerView rvLanguage) {
    this.rootView = rootView;
    this.cvTopMenu = cvTopMenu;
    this.extraLeftSideView = extraLeftSideView;
    this.rvLanguage = rvLanguage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
