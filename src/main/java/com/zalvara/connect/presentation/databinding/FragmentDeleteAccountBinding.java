/*
 * Binds the fragment_delete_account layout. inflate builds the view tree, and bind looks up each
 * required child by id in a fixed order and stores them all in one immutable holder. Control runs
 * from inflate to bind to the constructor, and bind either returns a fully populated instance or
 * throws. Two members are not plain views: loadingView becomes a MergedViewBinding, and the
 * included progress layout becomes the nested ProgressLayout with its own root and inner
 * container.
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
import android.widget.FrameLayout;

import app.binding.MergedViewBinding;
import com.zalvara.connect.presentation.utils.custom_views.BeinTextView;
import com.zalvara.connect.presentation.utils.custom_views.CustomTopBar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public final class FragmentDeleteAccountBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton btnChangedMyMind;

    @NonNull
    public final MaterialButton btnDeleteAccount;

    @NonNull
    public final CustomTopBar cvTopMenu;

    @NonNull
    public final TextInputEditText etDeleteText;

    @NonNull
    public final MergedViewBinding loadingView;

    @NonNull
    public final BeinTextView tvDeleteText;

    @NonNull
    public final MaterialButton cancelButton;

    @NonNull
    public final TextInputEditText confirmationInput;

    @NonNull
    public final MaterialButton deleteButton;

    @NonNull
    public final BeinTextView infoText;

    @NonNull
    public final ProgressLayout progressLayout;

    @NonNull
    public final CustomTopBar topBar;

    /** The included progressLayout layout. */
    public static final class ProgressLayout {
      @NonNull
      public final FrameLayout root;

      @NonNull
      public final FrameLayout progressContainer;

      /**
       * Stores the two views. When bind builds this pair, it searches for progressContainer only
       * beneath root, so both views come from the same included tree.
       */
      public ProgressLayout(@NonNull FrameLayout root, @NonNull FrameLayout progressContainer) {
        this.root = root;
        this.progressContainer = progressContainer;
      }
    }

    /**
     * Receives views that bind has already resolved and does no lookup of its own, so calling it
     * directly skips the missing-view check.
     */
    public FragmentDeleteAccountBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialButton btnChangedMyMind, @NonNull MaterialButton btnDeleteAccount,
            @NonNull CustomTopBar cvTopMenu, @NonNull TextInputEditText etDeleteText,
            @NonNull MergedViewBinding loadingView, @NonNull BeinTextView tvDeleteText, @NonNull MaterialButton cancelButton, @NonNull TextInputEditText confirmationInput, @NonNull MaterialButton deleteButton, @NonNull BeinTextView infoText, @NonNull ProgressLayout progressLayout, @NonNull CustomTopBar topBar) {
        this.rootView = rootView;
        this.btnChangedMyMind = btnChangedMyMind;
        this.btnDeleteAccount = btnDeleteAccount;
        this.cvTopMenu = cvTopMenu;
        this.etDeleteText = etDeleteText;
        this.loadingView = loadingView;
        this.tvDeleteText = tvDeleteText;
        this.cancelButton = cancelButton;
        this.confirmationInput = confirmationInput;
        this.deleteButton = deleteButton;
        this.infoText = infoText;
        this.progressLayout = progressLayout;
        this.topBar = topBar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

  @NonNull
  public static FragmentDeleteAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater take layout params from parent
    // without adding the view yet. The add happens just below, and only when requested.
    View root = inflater.inflate(R.layout.fragment_delete_account, parent, false);
    if (attachToParent) {
      // If attachToParent is true while parent is null, this call throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeleteAccountBinding bind(@NonNull View rootView) {
    // id is declared outside the labelled block and set before every lookup, so after a break it
    // still holds the id of the view that came back null.
    int id;
    // Each failed lookup breaks out of this block instead of returning. The return inside the
    // block runs only when all thirteen lookups succeed.
    missingId: {
      id = R.id.btnChangedMyMind;
      MaterialButton btnChangedMyMind = ViewBindings.findChildViewById(rootView, id);
      if (btnChangedMyMind == null) {
        break missingId;
      }

      id = R.id.btnDeleteAccount;
      MaterialButton btnDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteAccount == null) {
        break missingId;
      }

      id = R.id.cvTopMenu;
      CustomTopBar cvTopMenu = ViewBindings.findChildViewById(rootView, id);
      if (cvTopMenu == null) {
        break missingId;
      }

      id = R.id.etDeleteText;
      TextInputEditText etDeleteText = ViewBindings.findChildViewById(rootView, id);
      if (etDeleteText == null) {
        break missingId;
      }

      id = R.id.loadingView;
      // The loading view is found as a plain View because only its presence is checked here. It is
      // wrapped later, at construction.
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.tvDeleteText;
      BeinTextView tvDeleteText = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteText == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.confirmationInput;
      TextInputEditText confirmationInput = ViewBindings.findChildViewById(rootView, id);
      if (confirmationInput == null) {
        break missingId;
      }

      id = R.id.deleteButton;
      MaterialButton deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.infoText;
      BeinTextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.progressLayout;
      // The included layout's root is found under its include id, and its own child is then
      // searched for inside it.
      FrameLayout progressLayoutRoot = ViewBindings.findChildViewById(rootView, id);
      if (progressLayoutRoot == null) {
        break missingId;
      }

      id = R.id.progressContainer;
      // The search runs inside progressLayoutRoot, not rootView, so a progressContainer elsewhere
      // on the screen does not count. For example, if only the outer tree had one, this returns
      // null and bind throws naming progressContainer.
      FrameLayout progressLayoutProgressContainer = ViewBindings.findChildViewById(progressLayoutRoot, id);
      if (progressLayoutProgressContainer == null) {
        break missingId;
      }

      id = R.id.topBar;
      CustomTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout and throws ClassCastException
      // otherwise. The same loadingView is passed as both view arguments of MergedViewBinding,
      // after the leading 0.
      return new FragmentDeleteAccountBinding((ConstraintLayout) rootView, btnChangedMyMind, btnDeleteAccount, cvTopMenu, etDeleteText, new MergedViewBinding(0, loadingView, loadingView), tvDeleteText, cancelButton, confirmationInput, deleteButton, infoText, new ProgressLayout(progressLayoutRoot, progressLayoutProgressContainer), topBar);
    }
    // Reached only after a break. getResourceName turns the numeric id into a name of the form
    // package:id/entry, so the message names the view that was not found, for example topBar when
    // only topBar was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
