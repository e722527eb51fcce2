/*
 * Binds the close button, loading indicator, list and title text of the live TV selector layout to
 * typed fields. Unlike the poster bindings it has no inflate, so callers pass an already inflated
 * root to bind. bind finds all four views below that root or throws, naming the first absent id.
 */
package com.zalvara.connect.presentation.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvara.connect.R;

/**
 * Binding of view_live_tv_selector (merge root): the in-player guide or channel list with its
 * title, close button and loading indicator.
 */
public final class ViewLiveTvSelectorBinding implements ViewBinding {
  /**
   * Private here, so callers reach the root only through getRoot.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleTextview;

  private ViewLiveTvSelectorBinding(@NonNull View rootView, @NonNull ImageButton closeButton,
      @NonNull ProgressBar loading, @NonNull RecyclerView recyclerView,
      @NonNull TextView titleTextview) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.loading = loading;
    this.recyclerView = recyclerView;
    this.titleTextview = titleTextview;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveTvSelectorBinding bind(@NonNull View rootView) {
    int id;
    // Ids are checked in the order closeButton, loading, recyclerView, titleTextview; a break
    // skips the rest, so the constructor is never reached with a null view.
    missingId: {
      id = R.id.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.titleTextview;
      TextView titleTextview = ViewBindings.findChildViewById(rootView, id);
      if (titleTextview == null) {
        break missingId;
      }

      return new ViewLiveTvSelectorBinding(rootView, closeButton, loading, recyclerView,
          titleTextview);
    }
    // Builds the error from the id that failed; for example, an absent list gives a message ending
    // in the recyclerView resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
