/*
 * Gives typed access to a voucher row: a FrameLayout root with a redeem MaterialButton and an
 * inner FrameLayout. The single inflate inflates detached, adds the root to the parent when asked,
 * and calls bind. bind throws, naming the first of the two children it cannot find.
 */
package com.zalvara.connect.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvara.connect.apac.R;
import com.google.android.material.button.MaterialButton;

/**
 * View binding of item_voucher_code, the voucher row at the end of the offer list.
 */
public final class ItemVoucherCodeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton btnRedeem;

  @NonNull
  public final FrameLayout flContainerRedeem;

  private ItemVoucherCodeBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton btnRedeem,
      @NonNull FrameLayout flContainerRedeem) {
    this.rootView = rootView;
    this.btnRedeem = btnRedeem;
    this.flContainerRedeem = flContainerRedeem;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * There is no one-argument inflate; callers pass a parent, which may be null when attachToParent
   * is false.
   */
  @NonNull
  public static ItemVoucherCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Both the layout and the ids come from the R class of com.zalvara.connect.apac, not
    // com.zalvara.connect, so the resources must exist in that package's R. A null parent with
    // attachToParent true throws from addView.
    View root = inflater.inflate(R.layout.item_voucher_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVoucherCodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnRedeem;
      MaterialButton btnRedeem = ViewBindings.findChildViewById(rootView, id);
      if (btnRedeem == null) {
        break missingId;
      }

      id = R.id.flContainerRedeem;
      FrameLayout flContainerRedeem = ViewBindings.findChildViewById(rootView, id);
      if (flContainerRedeem == null) {
        break missingId;
      }

      // Casting assumes the layout root is a FrameLayout.
      return new ItemVoucherCodeBinding((FrameLayout) rootView, btnRedeem, flContainerRedeem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
