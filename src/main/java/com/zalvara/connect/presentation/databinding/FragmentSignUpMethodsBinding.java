/*
 * Gives typed access to the views of the fragment_sign_up_methods layout: a CustomTopBar, a
 * loading layout, a social-media RecyclerView and two TextViews under a root ConstraintLayout.
 * inflate feeds its inflated root to bind, which resolves the five children in order. bind wraps
 * the loading layout in a MergedViewBinding and returns a full binding. If any child is missing it
 * throws a NullPointerException naming the first absent ID.
 */
package com.zalvara.connect.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvara.connect.R;

import app.binding.MergedViewBinding;
import com.zalvara.connect.presentation.utils.custom_views.CustomTopBar;

public final class FragmentSignUpMethodsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CustomTopBar customTopBar;

  @NonNull
  public final MergedViewBinding loadingLayout;

  @NonNull
  public final RecyclerView rvSocialMedia;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvEmailOrPhoneLogin;

  public FragmentSignUpMethodsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTopBar customTopBar, @NonNull MergedViewBinding loadingLayout,
      @NonNull RecyclerView rvSocialMedia, @NonNull TextView tvAccount,
      @NonNull TextView tvEmailOrPhoneLogin) {
    this.rootView = rootView;
    this.customTopBar = customTopBar;
    this.loadingLayout = loadingLayout;
    this.rvSocialMedia = rvSocialMedia;
    this.tvAccount = tvAccount;
    this.tvEmailOrPhoneLogin = tvEmailOrPhoneLogin;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignUpMethodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the root of the inflated layout comes back, not parent. Attaching
    // is done by hand afterwards, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_sign_up_methods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignUpMethodsBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so a break leaves the failing ID in place for the
    // message. For example, if customTopBar resolves but loadingLayout does not, the error names
    // loadingLayout and the three later lookups are skipped.
    missingId: {
      id = R.id.customTopBar;
      CustomTopBar customTopBar = ViewBindings.findChildViewById(rootView, id);
      if (customTopBar == null) {
        break missingId;
      }
      id = R.id.loadingLayout;
      // The result is assigned to a FrameLayout, so a view with this ID of another type would fail
      // with a ClassCastException rather than the missing-view error.
      FrameLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }
      id = R.id.rvSocialMedia;
      RecyclerView rvSocialMedia = ViewBindings.findChildViewById(rootView, id);
      if (rvSocialMedia == null) {
        break missingId;
      }
      id = R.id.tvAccount;
      TextView tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }
      id = R.id.tvEmailOrPhoneLogin;
      TextView tvEmailOrPhoneLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailOrPhoneLogin == null) {
        break missingId;
      }
      // The loading FrameLayout is passed twice to MergedViewBinding along with 0. The root must
      // be a ConstraintLayout for the cast to hold.
      return new FragmentSignUpMethodsBinding((ConstraintLayout) rootView, customTopBar,
          new MergedViewBinding(0, loadingLayout, loadingLayout), rvSocialMedia, tvAccount, tvEmailOrPhoneLogin);
    }
    // getResourceName turns the ID left by the failed step into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
