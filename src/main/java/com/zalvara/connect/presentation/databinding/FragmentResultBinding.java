package com.zalvara.connect.presentation.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zalvara.connect.presentation.utils.custom_views.BeinTextView;
import com.zalvara.connect.presentation.utils.custom_views.CustomTopBar;
import com.google.android.material.button.MaterialButton;

/**
 * The root here is a LinearLayout. getRoot hands back this same object typed as View, so casting
 * its result to LinearLayout is valid.
 */
public final class FragmentResultBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnAction;

  @NonNull
  public final MaterialButton btnAction2;

  @NonNull
  public final BeinTextView btvHeader;

  @NonNull
  public final BeinTextView btvMessage;

  @NonNull
  public final CustomTopBar cvTopMenu;

  @NonNull
  public final ImageView ivResultIcon;

  /**
   * btnAction and btnAction2 share a type, as do btvHeader and btvMessage. Swapping either pair
   * still compiles but binds each field to the other view.
   */
  public FragmentResultBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnAction,
      @NonNull MaterialButton btnAction2, @NonNull BeinTextView btvHeader,
      @NonNull BeinTextView btvMessage, @NonNull CustomTopBar cvTopMenu,
      @NonNull ImageView ivResultIcon) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.btnAction2 = btnAction2;
    this.btvHeader = btvHeader;
    this.btvMessage = btvMessage;
    this.cvTopMenu = cvTopMenu;
    this.ivResultIcon = ivResultIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
