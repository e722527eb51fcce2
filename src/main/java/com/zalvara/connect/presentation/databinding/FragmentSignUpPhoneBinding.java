/*
 * Holds typed references for a phone-number entry step under a root ConstraintLayout. The step has
 * a CustomFAB, a CustomTopBar, a TextInputEditText, a loading MergedViewBinding and a progress
 * View. Every field comes straight from the constructor, and getRoot returns the ConstraintLayout.
 */
package com.zalvara.connect.presentation.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.binding.MergedViewBinding;
import com.zalvara.connect.presentation.utils.custom_views.CustomFAB;
import com.zalvara.connect.presentation.utils.custom_views.CustomTopBar;
import com.google.android.material.textfield.TextInputEditText;

public final class FragmentSignUpPhoneBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CustomFAB containerFAB;

  @NonNull
  public final CustomTopBar cvTopMenu;

  @NonNull
  public final TextInputEditText etPhoneNumber;

  @NonNull
  public final MergedViewBinding loadingView;

  @NonNull
  public final View viewProgress;

  public FragmentSignUpPhoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomFAB containerFAB, @NonNull CustomTopBar cvTopMenu,
      @NonNull TextInputEditText etPhoneNumber, @NonNull MergedViewBinding loadingView,
      @NonNull View viewProgress) {
    this.rootView = rootView;
    this.containerFAB = containerFAB;
    this.cvTopMenu = cvTopMenu;
    this.etPhoneNumber = etPhoneNumber;
    this.loadingView = loadingView;
    this.viewProgress = viewProgress;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
