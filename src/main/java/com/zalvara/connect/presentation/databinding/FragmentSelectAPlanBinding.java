package com.zalvara.connect.presentation.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.navigation.NavArgsLazy;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.android.billingclient.api.zzch;
import com.zalvara.connect.presentation.utils.custom_views.CustomTopBar;

/**
 * All eight references are final and fixed at construction. getRoot returns the ConstraintLayout
 * root.
 */
public final class FragmentSelectAPlanBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NavArgsLazy containerButton;

  @NonNull
  public final CustomTopBar cvTopMenu;

  @NonNull
  public final zzch loadingView;

  @NonNull
  public final RecyclerView rvProducts;

  @NonNull
  public final TextView tvFaq;

  @NonNull
  public final TextView tvTermsAndConditions;

  @NonNull
  public final View vDivider;

  /**
   * tvFaq and tvTermsAndConditions are both TextView, so the compiler cannot catch them passed in
   * swapped order. vDivider accepts any View.
   */
  public FragmentSelectAPlanBinding(@NonNull ConstraintLayout rootView,
      @NonNull NavArgsLazy containerButton, @NonNull CustomTopBar cvTopMenu,
      @NonNull zzch loadingView, @NonNull RecyclerView rvProducts, @NonNull TextView tvFaq,
      @NonNull TextView tvTermsAndConditions, @NonNull View vDivider) {
    this.rootView = rootView;
    this.containerButton = containerButton;
    this.cvTopMenu = cvTopMenu;
    this.loadingView = loadingView;
    this.rvProducts = rvProducts;
    this.tvFaq = tvFaq;
    this.tvTermsAndConditions = tvTermsAndConditions;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
