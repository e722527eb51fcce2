package com.zalvara.connect.presentation.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.android.billingclient.api.zzch;

/**
 * Holds the views of one inflated layout. Both references are final, so they are set once here and
 * never replaced.
 */
public final class FragmentRedirectDeeplinkBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final zzch loadingView;

  public FragmentRedirectDeeplinkBinding(@NonNull FrameLayout rootView,
      @NonNull zzch loadingView) {
    this.rootView = rootView;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
