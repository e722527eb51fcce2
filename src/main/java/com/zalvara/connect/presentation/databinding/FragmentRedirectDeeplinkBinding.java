/*
 * Gives typed access to the views of the fragment_redirect_deeplink layout. inflate builds the
 * view tree and passes its root to bind. bind finds the loadingView child, wraps it in a
 * MergedViewBinding and stores it next to the root FrameLayout. When that child is absent bind
 * throws, so a binding always has both fields set.
 */
package com.zalvara.connect.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import app.binding.MergedViewBinding;
import com.zalvara.connect.apac.R;

public final class FragmentRedirectDeeplinkBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final MergedViewBinding loadingView;

  public FragmentRedirectDeeplinkBinding(@NonNull FrameLayout rootView,
      @NonNull MergedViewBinding loadingView) {
    this.rootView = rootView;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRedirectDeeplinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root, which is what bind
    // needs. Attaching is done by hand afterwards, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_redirect_deeplink, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRedirectDeeplinkBinding bind(@NonNull View rootView) {
    int id = R.id.loadingView;
    // The lookup searches the root's descendants, not the root itself.
    View loadingView = ViewBindings.findChildViewById(rootView, id);
    if (loadingView != null) {
      return new FragmentRedirectDeeplinkBinding((FrameLayout) rootView, new MergedViewBinding(0, loadingView, loadingView));
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
