package com.zalvara.connect.presentation.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.android.billingclient.api.zzch;
import com.zalvara.connect.presentation.utils.custom_views.CustomTopBar;

/**
 * Keeps the social media list and the email or phone login text beside the top bar. All of them
 * are fixed at construction.
 */
public final class FragmentSignUpMethodsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CustomTopBar cvTopMenu;

  @NonNull
  public final zzch loadingView;

  @NonNull
  public final RecyclerView rvSocialMedia;

  @NonNull
  public final TextView tvEmailOrPhoneLogin;

  /**
   * Arguments map to fields in declaration order, and no checks are made on them.
   */
  public FragmentSignUpMethodsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTopBar cvTopMenu, @NonNull zzch loadingView,
      @NonNull RecyclerView rvSocialMedia, @NonNull TextView tvEmailOrPhoneLogin) {
    this.rootView = rootView;
    this.cvTopMenu = cvTopMenu;
    this.loadingView = loadingView;
    this.rvSocialMedia = rvSocialMedia;
    this.tvEmailOrPhoneLogin = tvEmailOrPhoneLogin;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
