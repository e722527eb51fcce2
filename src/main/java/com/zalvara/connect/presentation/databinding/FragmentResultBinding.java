/*
 * Gives typed access to the views of the fragment_result layout: two action buttons, header and
 * message texts, a CustomTopBar and an icon, all under a root LinearLayout. Both inflate overloads
 * funnel into bind, which resolves the six children in declaration order. It returns a fully
 * populated binding only when every lookup succeeds. Otherwise it throws a NullPointerException
 * whose message carries the resource name of the first missing ID.
 */
package com.zalvara.connect.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvara.connect.R;

import com.zalvara.connect.presentation.utils.custom_views.BeinTextView;
import com.zalvara.connect.presentation.utils.custom_views.CustomTopBar;
import com.google.android.material.button.MaterialButton;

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

  @NonNull
  public static FragmentResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for the three-argument form with no parent and no attaching. The root then has no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the root gets layout params suited to it, but attachToRoot stays false
    // so the call returns the inflated root rather than parent. Adding to parent happens by hand,
    // so it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResultBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is updated before each lookup and left unchanged on a break. If btnAction and btnAction2
    // resolve but btvHeader does not, id still holds R.id.btvHeader and the message names it.
    missingId: {
      id = R.id.btnAction;
      MaterialButton btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.btnAction2;
      MaterialButton btnAction2 = ViewBindings.findChildViewById(rootView, id);
      if (btnAction2 == null) {
        break missingId;
      }

      id = R.id.btvHeader;
      BeinTextView btvHeader = ViewBindings.findChildViewById(rootView, id);
      if (btvHeader == null) {
        break missingId;
      }

      id = R.id.btvMessage;
      BeinTextView btvMessage = ViewBindings.findChildViewById(rootView, id);
      if (btvMessage == null) {
        break missingId;
      }

      id = R.id.cvTopMenu;
      CustomTopBar cvTopMenu = ViewBindings.findChildViewById(rootView, id);
      if (cvTopMenu == null) {
        break missingId;
      }

      id = R.id.ivResultIcon;
      ImageView ivResultIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivResultIcon == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The cast means the layout's root must really
      // be a LinearLayout, or a ClassCastException is thrown.
      return new FragmentResultBinding((LinearLayout) rootView, btnAction, btnAction2, btvHeader,
          btvMessage, cvTopMenu, ivResultIcon);
    }
    // getResourceName turns the integer ID into its full resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
