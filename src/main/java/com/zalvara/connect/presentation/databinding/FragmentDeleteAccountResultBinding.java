/*
 * Binds the fragment_delete_account_result layout. inflate builds the tree, and bind resolves five
 * required children by id, in order, then stores them with the ConstraintLayout root in an
 * immutable holder. bind either returns a complete instance or throws a NullPointerException
 * naming the first child it could not find.
 */
package com.zalvara.connect.presentation.databinding;

import com.zalvara.connect.apac.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.binding.MergedViewBinding;
import com.zalvara.connect.presentation.utils.custom_views.BeinTextView;
import com.google.android.material.button.MaterialButton;

public final class FragmentDeleteAccountResultBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton btnResult;

    @NonNull
    public final ImageView ivResultIcon;

    @NonNull
    public final MergedViewBinding loadingView;

    @NonNull
    public final BeinTextView tvDeleteHeader;

    @NonNull
    public final BeinTextView tvDeleteText;

    public FragmentDeleteAccountResultBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialButton btnResult, @NonNull ImageView ivResultIcon,
            @NonNull MergedViewBinding loadingView, @NonNull BeinTextView tvDeleteHeader,
            @NonNull BeinTextView tvDeleteText) {
        this.rootView = rootView;
        this.btnResult = btnResult;
        this.ivResultIcon = ivResultIcon;
        this.loadingView = loadingView;
        this.tvDeleteHeader = tvDeleteHeader;
        this.tvDeleteText = tvDeleteText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

  /**
   * Inflates the layout detached, then adds it to parent only when asked. With attachToParent true
   * and a null parent, the addView call throws.
   */
  @NonNull
  public static FragmentDeleteAccountResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_delete_account_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeleteAccountResultBinding bind(@NonNull View rootView) {
    // Set before each of the five lookups, so after a break it still holds the id whose lookup
    // came back null.
    int id;
    missingId: {
      id = R.id.btnResult;
      MaterialButton btnResult = ViewBindings.findChildViewById(rootView, id);
      if (btnResult == null) {
        break missingId;
      }

      id = R.id.ivResultIcon;
      ImageView ivResultIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivResultIcon == null) {
        break missingId;
      }

      id = R.id.loadingView;
      // Only the presence of the loading view is checked here. It is wrapped in a
      // MergedViewBinding at construction, with the same view passed as both view arguments.
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.tvDeleteHeader;
      BeinTextView tvDeleteHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteHeader == null) {
        break missingId;
      }

      id = R.id.tvDeleteText;
      BeinTextView tvDeleteText = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteText == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout. Any other root type makes this cast throw
      // ClassCastException.
      return new FragmentDeleteAccountResultBinding((ConstraintLayout) rootView, btnResult, ivResultIcon, new MergedViewBinding(0, loadingView, loadingView), tvDeleteHeader, tvDeleteText);
    }
    // Example: if tvDeleteHeader is absent, the block breaks there with id equal to
    // R.id.tvDeleteHeader, and tvDeleteText is never looked up. The message then ends with that
    // id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
