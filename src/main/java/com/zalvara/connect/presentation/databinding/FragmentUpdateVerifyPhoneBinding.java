/*
 * Inflates a phone verification layout and resolves seventeen required ids into final fields, from
 * an OTP PinView and timer text to two top bars and two FABs. inflate builds the tree and calls
 * bind. bind looks the ids up one after another beneath the root, except loadingOverlay, which it
 * seeks only inside the included loader root, and it throws on the first miss. Two results are
 * wrapped before construction: loadingView in a MergedViewBinding, and the loader pair in the
 * nested Loader holder.
 */
package com.zalvara.connect.presentation.databinding;

import com.zalvara.connect.apac.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;

import app.binding.MergedViewBinding;
import com.zalvara.connect.presentation.utils.custom_views.BeinTextView;
import com.zalvara.connect.presentation.utils.custom_views.CustomFAB;
import com.zalvara.connect.presentation.utils.custom_views.CustomTopBar;
import com.chaos.view.PinView;

public final class FragmentUpdateVerifyPhoneBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final BeinTextView btvTimer;
    @NonNull
    public final ConstraintLayout clContainer;
    @NonNull
    public final CustomFAB containerFAB;
    /**
     * cvTopMenu and topBar are separate fields of the same type, and bind fails unless both are
     * present. The same holds for containerFAB and fab.
     */
    @NonNull
    public final CustomTopBar cvTopMenu;
    @NonNull
    public final PinView etOTP;
    @NonNull
    public final LinearLayout llContainerResend;
    @NonNull
    public final MergedViewBinding loadingView;
    @NonNull
    public final BeinTextView tvHeaderMenu;
    @NonNull
    public final BeinTextView tvResendCode;
    @NonNull
    public final BeinTextView tvSubtitle;


    /**
     * Typed as plain View, so only base View calls reach it without a cast.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final CustomFAB fab;

    /**
     * Holder for the included loader layout, exposing its root and the overlay found inside that
     * root.
     */
    @NonNull
    public final Loader loader;

    @NonNull
    public final CustomTopBar topBar;

    @NonNull
    public final BeinTextView tvDescription;

    @NonNull
    public final BeinTextView tvPhone;

    /** The included loader layout. */
    public static final class Loader {
      @NonNull
      public final FrameLayout root;

      @NonNull
      public final FrameLayout loadingOverlay;

      /**
       * Takes the two views already found by bind; no lookup happens here.
       */
      public Loader(@NonNull FrameLayout root, @NonNull FrameLayout loadingOverlay) {
        this.root = root;
        this.loadingOverlay = loadingOverlay;
      }
    }

    public FragmentUpdateVerifyPhoneBinding(@NonNull ConstraintLayout rootView, @NonNull BeinTextView btvTimer, @NonNull ConstraintLayout clContainer, @NonNull CustomFAB containerFAB, @NonNull CustomTopBar cvTopMenu, @NonNull PinView etOTP, @NonNull LinearLayout llContainerResend, @NonNull MergedViewBinding loadingView, @NonNull BeinTextView tvHeaderMenu, @NonNull BeinTextView tvResendCode, @NonNull BeinTextView tvSubtitle, @NonNull View divider, @NonNull CustomFAB fab, @NonNull Loader loader, @NonNull CustomTopBar topBar, @NonNull BeinTextView tvDescription, @NonNull BeinTextView tvPhone) {
        this.rootView = rootView;
        this.btvTimer = btvTimer;
        this.clContainer = clContainer;
        this.containerFAB = containerFAB;
        this.cvTopMenu = cvTopMenu;
        this.etOTP = etOTP;
        this.llContainerResend = llContainerResend;
        this.loadingView = loadingView;
        this.tvHeaderMenu = tvHeaderMenu;
        this.tvResendCode = tvResendCode;
        this.tvSubtitle = tvSubtitle;
        this.divider = divider;
        this.fab = fab;
        this.loader = loader;
        this.topBar = topBar;
        this.tvDescription = tvDescription;
        this.tvPhone = tvPhone;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

  /**
   * attachToParent true requires a non-null parent, since addView is called on it. Otherwise a
   * parent is used only to build the root's layout params.
   */
  @NonNull
  public static FragmentUpdateVerifyPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_update_verify_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups follow the constructor's order, and id is updated before each one so the error names
   * the one that failed. Example: a layout whose loader lacks loadingOverlay passes thirteen
   * checks, then breaks at R.id.loadingOverlay, and topBar, tvDescription and tvPhone are never
   * searched.
   */
  @NonNull
  public static FragmentUpdateVerifyPhoneBinding bind(@NonNull View rootView) {
    int id;
    // A break jumps past the return at the end of this block, so the lines after the block form
    // the failure path.
    missingId: {
      id = R.id.btvTimer;
      BeinTextView btvTimer = ViewBindings.findChildViewById(rootView, id);
      if (btvTimer == null) {
        break missingId;
      }

      id = R.id.clContainer;
      ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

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

      id = R.id.etOTP;
      PinView etOTP = ViewBindings.findChildViewById(rootView, id);
      if (etOTP == null) {
        break missingId;
      }

      id = R.id.llContainerResend;
      LinearLayout llContainerResend = ViewBindings.findChildViewById(rootView, id);
      if (llContainerResend == null) {
        break missingId;
      }

      // Found as a plain View; it is wrapped in a MergedViewBinding only when the binding is
      // built.
      id = R.id.loadingView;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.tvHeaderMenu;
      BeinTextView tvHeaderMenu = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderMenu == null) {
        break missingId;
      }

      id = R.id.tvResendCode;
      BeinTextView tvResendCode = ViewBindings.findChildViewById(rootView, id);
      if (tvResendCode == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      BeinTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.fab;
      CustomFAB fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      // The loader root has to be found first, because the next lookup searches beneath it rather
      // than beneath rootView.
      id = R.id.loader;
      FrameLayout loaderRoot = ViewBindings.findChildViewById(rootView, id);
      if (loaderRoot == null) {
        break missingId;
      }

      // Scoped to loaderRoot, so a view with this id elsewhere in the tree does not satisfy the
      // check; the overlay must sit inside the loader.
      id = R.id.loadingOverlay;
      FrameLayout loaderLoadingOverlay = ViewBindings.findChildViewById(loaderRoot, id);
      if (loaderLoadingOverlay == null) {
        break missingId;
      }

      id = R.id.topBar;
      CustomTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      BeinTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      BeinTextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }


      // The cast requires a ConstraintLayout root, or this throws ClassCastException. The raw
      // loadingView is passed twice into MergedViewBinding, and the loader root and overlay are
      // paired into one Loader.
      return new FragmentUpdateVerifyPhoneBinding((ConstraintLayout) rootView, btvTimer, clContainer, containerFAB, cvTopMenu, etOTP, llContainerResend, new MergedViewBinding(0, loadingView, loadingView), tvHeaderMenu, tvResendCode, tvSubtitle, divider, fab, new Loader(loaderRoot, loaderLoadingOverlay), topBar, tvDescription, tvPhone);
    }
    // id holds the lookup that broke out, so for a missing overlay the message ends with
    // id/loadingOverlay.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
