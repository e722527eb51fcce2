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

import com.android.billingclient.api.zzch;
import com.zalvara.connect.presentation.utils.custom_views.CustomTopBar;

/**
 * Holds final references to the root, top bar, side container, loading view and list.
 */
public final class FragmentLinkSocialAccountBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CustomTopBar cvTopMenu;

    @NonNull
    public final FrameLayout extraLeftSideView;

    @NonNull
    public final zzch loadingView;

    @NonNull
    public final RecyclerView rvSocialMedia;

    public FragmentLinkSocialAccountBinding(@NonNull ConstraintLayout rootView,
            @NonNull CustomTopBar cvTopMenu, @NonNull FrameLayout extraLeftSideView,
            @NonNull zzch loadingView, @NonNull RecyclerView rvSocialMedia) {
        this.rootView = rootView;
        this.cvTopMenu = cvTopMenu;
        this.extraLeftSideView = extraLeftSideView;
        this.loadingView = loadingView;
        this.rvSocialMedia = rvSocialMedia;
    }

    /**
     * Returns the stored rootView unchanged.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

  @NonNull
  public static FragmentLinkSocialAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_link_social_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLinkSocialAccountBinding bind(@NonNull View rootView) {
    int id;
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

      id = R.id.loadingView;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.rvSocialMedia;
      RecyclerView rvSocialMedia = ViewBindings.findChildViewById(rootView, id);
      if (rvSocialMedia == null) {
        break missingId;
      }

      return new FragmentLinkSocialAccountBinding((ConstraintLayout) rootView, cvTopMenu, extraLeftSideView, new zzch(0, loadingView, loadingView), rvSocialMedia);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
