/*
 * Holds typed references for an email or phone entry step under a root ConstraintLayout. The step
 * has a CustomFAB, a CustomTopBar, a TextInputEditText, a loading MergedViewBinding, a header
 * TextView and a progress View. All fields come straight from the constructor, and getRoot returns
 * the ConstraintLayout.
 */
package com.zalvara.connect.presentation.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.binding.MergedViewBinding;
import com.zalvara.connect.presentation.utils.custom_views.CustomFAB;
import com.zalvara.connect.presentation.utils.custom_views.CustomTopBar;
import com.google.android.material.textfield.TextInputEditText;

public final class FragmentSignUpEmailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CustomFAB containerFAB;

  @NonNull
  public final CustomTopBar cvTopMenu;

  @NonNull
  public final TextInputEditText etEmailOrPhoneNumber;

  @NonNull
  public final MergedViewBinding loadingView;

  @NonNull
  public final TextView tvHeaderText;

  @NonNull
  public final View viewProgress;

  /**
   * Seven arguments are stored in field order without checks. Because a TextView is also a View,
   * tvHeaderText could be passed as viewProgress without a compile error.
   */
  public FragmentSignUpEmailBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomFAB containerFAB, @NonNull CustomTopBar cvTopMenu,
      @NonNull TextInputEditText etEmailOrPhoneNumber, @NonNull MergedViewBinding loadingView,
      @NonNull TextView tvHeaderText, @NonNull View viewProgress) {
    this.rootView = rootView;
    this.containerFAB = containerFAB;
    this.cvTopMenu = cvTopMenu;
    this.etEmailOrPhoneNumber = etEmailOrPhoneNumber;
    this.loadingView = loadingView;
    this.tvHeaderText = tvHeaderText;
    this.viewProgress = viewProgress;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
