/*
 * Binds the fragment_forgot_password layout. inflate builds the tree, then bind resolves twelve
 * views from the root in field order, plus one nested child of an included layout. It returns them
 * in one immutable holder or throws on the first id that is not found. The loading area appears in
 * two forms: loadingView wrapped as a MergedViewBinding, and loadingLayout held as the nested
 * LoadingLayout with its root and progress container.
 */
package com.zalvara.connect.presentation.databinding;

import com.zalvara.connect.apac.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.zalvara.connect.presentation.utils.custom_views.BeinTextView;
import android.widget.LinearLayout;
import android.widget.FrameLayout;

import app.binding.MergedViewBinding;
import com.zalvara.connect.presentation.utils.custom_views.CustomFAB;
import com.zalvara.connect.presentation.utils.custom_views.CustomTopBar;
import com.google.android.material.textfield.TextInputEditText;

public final class FragmentForgotPasswordBinding implements ViewBinding {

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
  public final BeinTextView btvMessage;

  @NonNull
  public final TextInputEditText etEmailOrPhone;

  @NonNull
  public final CustomFAB fabSubmit;

  @NonNull
  public final LinearLayout llTimer;

  @NonNull
  public final LoadingLayout loadingLayout;

  @NonNull
  public final CustomTopBar topBar;

  @NonNull
  public final BeinTextView btvResend;

  @NonNull
  public final BeinTextView btvTimer;

  /** The included loadingLayout layout. */
  public static final class LoadingLayout {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final FrameLayout progressContainer;

    /**
     * Stores the include root and its child. When bind builds this pair, progressContainer is
     * found only below root, so both views belong to the same included tree.
     */
    public LoadingLayout(@NonNull FrameLayout root, @NonNull FrameLayout progressContainer) {
      this.root = root;
      this.progressContainer = progressContainer;
    }
  }


    /**
     * Takes views already resolved by bind. Calling it directly bypasses the missing-view check.
     */
    public FragmentForgotPasswordBinding(@NonNull ConstraintLayout rootView,
            @NonNull CustomFAB containerFAB, @NonNull CustomTopBar cvTopMenu,
            @NonNull TextInputEditText etEmailOrPhoneNumber, @NonNull MergedViewBinding loadingView, @NonNull BeinTextView btvMessage, @NonNull TextInputEditText etEmailOrPhone, @NonNull CustomFAB fabSubmit, @NonNull LinearLayout llTimer, @NonNull LoadingLayout loadingLayout, @NonNull CustomTopBar topBar, @NonNull BeinTextView btvResend, @NonNull BeinTextView btvTimer) {
        this.rootView = rootView;
        this.containerFAB = containerFAB;
        this.cvTopMenu = cvTopMenu;
        this.etEmailOrPhoneNumber = etEmailOrPhoneNumber;
        this.loadingView = loadingView;
        this.btvMessage = btvMessage;
        this.etEmailOrPhone = etEmailOrPhone;
        this.fabSubmit = fabSubmit;
        this.llTimer = llTimer;
        this.loadingLayout = loadingLayout;
        this.topBar = topBar;
        this.btvResend = btvResend;
        this.btvTimer = btvTimer;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

  @NonNull
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached, with parent used only for layout params. The view is added below only if
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_forgot_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForgotPasswordBinding bind(@NonNull View rootView) {
    // id is updated before each lookup so that, after a break, it names the view that was not
    // found.
    int id;
    // Thirteen lookups run in order. The first null breaks out, and the later views are never
    // searched.
    missingId: {
      id = R.id.containerFAB;
      CustomFAB containerFAB = ViewBindings.findChildViewById(rootView, id);
      if (containerFAB == null) {
        break missingId;
      }

      id = R.id.cvTopMenu;
      CustomTopBar cvTopMenu = ViewBindings.findChildViewById(rootView, id);
      if (cvTopMenu == null) {
        break missingId;
      }

      id = R.id.etEmailOrPhoneNumber;
      TextInputEditText etEmailOrPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (etEmailOrPhoneNumber == null) {
        break missingId;
      }

      id = R.id.loadingView;
      // Only presence is checked here. This View is wrapped in a MergedViewBinding at
      // construction.
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.btvMessage;
      BeinTextView btvMessage = ViewBindings.findChildViewById(rootView, id);
      if (btvMessage == null) {
        break missingId;
      }

      id = R.id.etEmailOrPhone;
      TextInputEditText etEmailOrPhone = ViewBindings.findChildViewById(rootView, id);
      if (etEmailOrPhone == null) {
        break missingId;
      }

      id = R.id.fabSubmit;
      CustomFAB fabSubmit = ViewBindings.findChildViewById(rootView, id);
      if (fabSubmit == null) {
        break missingId;
      }

      id = R.id.llTimer;
      LinearLayout llTimer = ViewBindings.findChildViewById(rootView, id);
      if (llTimer == null) {
        break missingId;
      }

      id = R.id.loadingLayout;
      // This is the root of the included loading layout, found under its include id. Its child is
      // searched for next, inside it.
      FrameLayout loadingLayoutRoot = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayoutRoot == null) {
        break missingId;
      }

      id = R.id.progressContainer;
      // The search runs inside loadingLayoutRoot, not rootView, so a progressContainer outside the
      // include does not satisfy it. For example, if only another part of the screen had one, bind
      // throws naming progressContainer.
      FrameLayout loadingLayoutProgressContainer = ViewBindings.findChildViewById(loadingLayoutRoot, id);
      if (loadingLayoutProgressContainer == null) {
        break missingId;
      }

      id = R.id.topBar;
      CustomTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.btvResend;
      BeinTextView btvResend = ViewBindings.findChildViewById(rootView, id);
      if (btvResend == null) {
        break missingId;
      }

      id = R.id.btvTimer;
      BeinTextView btvTimer = ViewBindings.findChildViewById(rootView, id);
      if (btvTimer == null) {
        break missingId;
      }


      // The cast requires a ConstraintLayout root, or it throws ClassCastException. The same
      // loadingView fills both view arguments of MergedViewBinding.
      return new FragmentForgotPasswordBinding((ConstraintLayout) rootView, containerFAB, cvTopMenu, etEmailOrPhoneNumber, new MergedViewBinding(0, loadingView, loadingView), btvMessage, etEmailOrPhone, fabSubmit, llTimer, new LoadingLayout(loadingLayoutRoot, loadingLayoutProgressContainer), topBar, btvResend, btvTimer);
    }
    // Turns the numeric id left by the break into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
