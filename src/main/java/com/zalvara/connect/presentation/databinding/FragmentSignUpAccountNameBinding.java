/*
 * Holds typed references for a sign-up form under a root ConstraintLayout. The form has a
 * confirmation CheckBox, a CustomFAB, a CustomTopBar, first- and last-name input fields, a loading
 * MergedViewBinding, two TextViews and a progress View. Every field is taken straight from the
 * constructor, so the caller must find the views and pass them in declared order.
 */
package com.zalvara.connect.presentation.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.binding.MergedViewBinding;
import com.zalvara.connect.presentation.utils.custom_views.CustomFAB;
import com.zalvara.connect.presentation.utils.custom_views.CustomTopBar;
import com.google.android.material.textfield.TextInputEditText;

public final class FragmentSignUpAccountNameBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbConfirmSpecialContent;

  @NonNull
  public final CustomFAB containerFAB;

  @NonNull
  public final CustomTopBar cvTopMenu;

  @NonNull
  public final TextInputEditText etFirstName;

  @NonNull
  public final TextInputEditText etLastName;

  /**
   * The only field held as a MergedViewBinding rather than as a view type.
   */
  @NonNull
  public final MergedViewBinding loadingView;

  @NonNull
  public final TextView tvConfirmSpecialContent;

  @NonNull
  public final TextView tvTermsAndConditions;

  @NonNull
  public final View viewProgress;

  public FragmentSignUpAccountNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbConfirmSpecialContent, @NonNull CustomFAB containerFAB,
      @NonNull CustomTopBar cvTopMenu, @NonNull TextInputEditText etFirstName,
      @NonNull TextInputEditText etLastName, @NonNull MergedViewBinding loadingView,
      @NonNull TextView tvConfirmSpecialContent, @NonNull TextView tvTermsAndConditions,
      @NonNull View viewProgress) {
    this.rootView = rootView;
    this.cbConfirmSpecialContent = cbConfirmSpecialContent;
    this.containerFAB = containerFAB;
    this.cvTopMenu = cvTopMenu;
    this.etFirstName = etFirstName;
    this.etLastName = etLastName;
    this.loadingView = loadingView;
    this.tvConfirmSpecialContent = tvConfirmSpecialContent;
    this.tvTermsAndConditions = tvTermsAndConditions;
    this.viewProgress = viewProgress;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
