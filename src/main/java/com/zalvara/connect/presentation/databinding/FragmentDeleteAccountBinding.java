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

import com.android.billingclient.api.zzch;
import com.zalvara.connect.presentation.utils.custom_views.BeinTextView;
import com.zalvara.connect.presentation.utils.custom_views.CustomTopBar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Holds a final reference to each view in this layout. These references keep the whole view tree
 * alive for as long as the binding is held.
 */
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
    public final zzch loadingView;

    @NonNull
    public final BeinTextView tvDeleteText;

    /**
     * The two MaterialButton arguments are told apart only by position. Passing them in the other
     * order compiles and swaps the buttons.
     */
    public FragmentDeleteAccountBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialButton btnChangedMyMind, @NonNull MaterialButton btnDeleteAccount,
            @NonNull CustomTopBar cvTopMenu, @NonNull TextInputEditText etDeleteText,
            @NonNull zzch loadingView, @NonNull BeinTextView tvDeleteText) {
        this.rootView = rootView;
        this.btnChangedMyMind = btnChangedMyMind;
        this.btnDeleteAccount = btnDeleteAccount;
        this.cvTopMenu = cvTopMenu;
        this.etDeleteText = etDeleteText;
        this.loadingView = loadingView;
        this.tvDeleteText = tvDeleteText;
    }

    /**
     * Returns the rootView passed to the constructor, unchanged.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

  @NonNull
  public static FragmentDeleteAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_delete_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeleteAccountBinding bind(@NonNull View rootView) {
    int id;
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
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.tvDeleteText;
      BeinTextView tvDeleteText = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteText == null) {
        break missingId;
      }

      return new FragmentDeleteAccountBinding((ConstraintLayout) rootView, btnChangedMyMind, btnDeleteAccount, cvTopMenu, etDeleteText, new zzch(0, loadingView, loadingView), tvDeleteText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
