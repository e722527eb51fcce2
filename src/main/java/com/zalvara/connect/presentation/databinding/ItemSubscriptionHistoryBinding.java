/*
 * Binds the three text views of the item_subscription_history layout to its ConstraintLayout root.
 * inflate creates the layout and hands it to bind, which looks up each child by id and throws if
 * any is missing. The $r8$classId value comes from the constructor's caller; bind always passes 0,
 * and getRoot returns rootView for every value.
 */
package com.zalvara.connect.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvara.connect.R;

import com.zalvara.connect.presentation.utils.custom_views.BeinTextView;

public final class ItemSubscriptionHistoryBinding implements ViewBinding {
  // Tells which layout this binding was created for.
  public final int $r8$classId;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BeinTextView btvEndOfBilling;

  @NonNull
  public final BeinTextView btvProductName;

  @NonNull
  public final BeinTextView btvSubtitle;

  public ItemSubscriptionHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull BeinTextView btvEndOfBilling, @NonNull BeinTextView btvProductName,
      @NonNull BeinTextView btvSubtitle, int classId) {
    this.$r8$classId = classId;
    this.rootView = rootView;
    this.btvEndOfBilling = btvEndOfBilling;
    this.btvProductName = btvProductName;
    this.btvSubtitle = btvSubtitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    switch ($r8$classId) {
      case 0:
        return rootView;
      default:
        return rootView;
    }
  }

  @NonNull
  public static ItemSubscriptionHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false lets the inflater build layout params
    // suited to parent without adding the view yet.
    View root = inflater.inflate(R.layout.item_subscription_history, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubscriptionHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btvEndOfBilling;
      // findChildViewById is generic, so its result is cast to BeinTextView at assignment; a child
      // of another type under this id throws ClassCastException.
      BeinTextView btvEndOfBilling = ViewBindings.findChildViewById(rootView, id);
      if (btvEndOfBilling == null) {
        break missingId;
      }
      id = R.id.btvProductName;
      BeinTextView btvProductName = ViewBindings.findChildViewById(rootView, id);
      if (btvProductName == null) {
        break missingId;
      }
      id = R.id.btvSubtitle;
      BeinTextView btvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (btvSubtitle == null) {
        break missingId;
      }
      // The root cast happens only after all three children are found, so a missing child is
      // reported before a wrong root type.
      return new ItemSubscriptionHistoryBinding((ConstraintLayout) rootView, btvEndOfBilling,
          btvProductName, btvSubtitle, 0);
    }
    // id still holds the id of the lookup that returned null, which the message names.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
