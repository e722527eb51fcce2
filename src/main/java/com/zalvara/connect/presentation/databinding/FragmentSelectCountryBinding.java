/*
 * Stores a root ConstraintLayout, a NavArgsLazy field named containerButton, a RecyclerView
 * rvCountry and a View viewGradient exactly as passed to the constructor. getRoot returns the
 * ConstraintLayout.
 */
package com.zalvara.connect.presentation.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.navigation.NavArgsLazy;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class FragmentSelectCountryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NavArgsLazy containerButton;

  @NonNull
  public final RecyclerView rvCountry;

  @NonNull
  public final View viewGradient;

  public FragmentSelectCountryBinding(@NonNull ConstraintLayout rootView,
      @NonNull NavArgsLazy containerButton, @NonNull RecyclerView rvCountry,
      @NonNull View viewGradient) {
    this.rootView = rootView;
    this.containerButton = containerButton;
    this.rvCountry = rvCountry;
    this.viewGradient = viewGradient;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
