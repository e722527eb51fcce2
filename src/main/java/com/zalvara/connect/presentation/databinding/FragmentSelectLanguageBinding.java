/*
 * Gives typed access to the views of the fragment_select_language layout: a CustomTopBar, two
 * FrameLayouts and a language RecyclerView under a root ConstraintLayout. inflate hands the
 * inflated root to bind, which resolves the four children in order. bind returns a full binding or
 * throws a NullPointerException naming the first missing ID.
 */
package com.zalvara.connect.presentation.databinding;

import com.zalvara.connect.apac.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalvara.connect.presentation.utils.custom_views.CustomTopBar;

public final class FragmentSelectLanguageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CustomTopBar cvTopMenu;

  @NonNull
  public final FrameLayout extraLeftSideView;

  @NonNull
  public final RecyclerView rvLanguage;

  @NonNull
  public final FrameLayout fSelectLanguagePlayer;


  public FragmentSelectLanguageBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTopBar cvTopMenu, @NonNull FrameLayout extraLeftSideView,
      @NonNull RecyclerView rvLanguage, @NonNull FrameLayout fSelectLanguagePlayer) {
    this.rootView = rootView;
    this.cvTopMenu = cvTopMenu;
    this.extraLeftSideView = extraLeftSideView;
    this.rvLanguage = rvLanguage;
    this.fSelectLanguagePlayer = fSelectLanguagePlayer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectLanguageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The call returns the layout's own root because attachToRoot is false. Attaching happens
    // afterwards by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_select_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectLanguageBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so a break carries the failing ID to the error. If
    // cvTopMenu and extraLeftSideView resolve but rvLanguage does not, the message names
    // rvLanguage and fSelectLanguagePlayer is never searched.
    missingId: {
      id = R.id.cvTopMenu;
      CustomTopBar cvTopMenu = ViewBindings.findChildViewById(rootView, id);
      if (cvTopMenu == null) {
        break missingId;
      }

      id = R.id.extraLeftSideView;
      FrameLayout extraLeftSideView = ViewBindings.findChildViewById(rootView, id);
      if (extraLeftSideView == null) {
        break missingId;
      }

      id = R.id.rvLanguage;
      RecyclerView rvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (rvLanguage == null) {
        break missingId;
      }

      id = R.id.fSelectLanguagePlayer;
      FrameLayout fSelectLanguagePlayer = ViewBindings.findChildViewById(rootView, id);
      if (fSelectLanguagePlayer == null) {
        break missingId;
      }


      // extraLeftSideView and fSelectLanguagePlayer are both FrameLayouts, so swapping them here
      // would compile and go unnoticed until run time. The root must be a ConstraintLayout or the
      // cast throws.
      return new FragmentSelectLanguageBinding((ConstraintLayout) rootView, cvTopMenu, extraLeftSideView, rvLanguage, fSelectLanguagePlayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
