/*
 * Gives typed access to the two RecyclerViews of the fragment_related layout under a root
 * ConstraintLayout. Both inflate overloads end in bind, which looks the views up in a fixed order.
 * It either returns a complete binding or throws a NullPointerException naming the first ID it
 * could not find.
 */
package com.zalvara.connect.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zalvara.connect.R;

public final class FragmentRelatedBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView relatedRecyclerView;

  @NonNull
  public final RecyclerView rvMenuItems;

  public FragmentRelatedBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView relatedRecyclerView, @NonNull RecyclerView rvMenuItems) {
    this.rootView = rootView;
    this.relatedRecyclerView = relatedRecyclerView;
    this.rvMenuItems = rvMenuItems;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRelatedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no parent-derived layout params
    // and stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRelatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_related, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRelatedBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it still holds the ID that failed. For
    // example, if relatedRecyclerView resolves but rvMenuItems does not, the message names
    // rvMenuItems. Lookups after the first failure are never run.
    missingId: {
      id = R.id.relatedRecyclerView;
      RecyclerView relatedRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (relatedRecyclerView == null) {
        break missingId;
      }

      id = R.id.rvMenuItems;
      RecyclerView rvMenuItems = ViewBindings.findChildViewById(rootView, id);
      if (rvMenuItems == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout with a different root type fails here
      // with a ClassCastException.
      return new FragmentRelatedBinding((ConstraintLayout) rootView, relatedRecyclerView, rvMenuItems);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
