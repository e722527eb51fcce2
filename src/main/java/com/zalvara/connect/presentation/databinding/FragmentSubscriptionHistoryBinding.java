/*
 * Inflates a subscription history layout and resolves its six required child views into final
 * fields, so the controlling code gets them without repeated id searches. inflate builds the view
 * tree and hands it to bind. bind looks each id up in turn and either returns a complete binding
 * or throws, naming the first id it could not find. A binding produced by bind therefore never
 * holds a missing view.
 */
package com.zalvara.connect.presentation.databinding;

import com.zalvara.connect.apac.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalvara.connect.presentation.utils.custom_views.BeinTextView;
import com.google.android.material.button.MaterialButton;

public final class FragmentSubscriptionHistoryBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final MaterialButton btnSignUpOrLogin;
    @NonNull
    public final MaterialButton btnViewPlans;
    @NonNull
    public final LinearLayout llNoPastSubs;
    @NonNull
    public final LinearLayout llUserNotLogin;
    @NonNull
    public final RecyclerView rvHistory;
    @NonNull
    public final BeinTextView tvNoPastSubs;

    public FragmentSubscriptionHistoryBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnSignUpOrLogin, @NonNull MaterialButton btnViewPlans, @NonNull LinearLayout llNoPastSubs, @NonNull LinearLayout llUserNotLogin, @NonNull RecyclerView rvHistory, @NonNull BeinTextView tvNoPastSubs) {
        this.rootView = rootView;
        this.btnSignUpOrLogin = btnSignUpOrLogin;
        this.btnViewPlans = btnViewPlans;
        this.llNoPastSubs = llNoPastSubs;
        this.llUserNotLogin = llUserNotLogin;
        this.rvHistory = rvHistory;
        this.tvNoPastSubs = tvNoPastSubs;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

  /**
   * Inflates with attachToRoot false, so the parent only supplies layout params from the XML
   * attributes. It then adds the view by hand when attachToParent is true, which needs a non-null
   * parent. bind runs afterwards either way.
   */
  @NonNull
  public static FragmentSubscriptionHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_subscription_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order, and id always holds the id being tried, so on a miss the error
   * names that id. For example, a layout lacking llUserNotLogin passes the two buttons and
   * llNoPastSubs, then breaks with id set to R.id.llUserNotLogin; rvHistory and tvNoPastSubs are
   * never searched.
   */
  @NonNull
  public static FragmentSubscriptionHistoryBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves this labeled block and skips the return, so the statements after the block
    // run only when a lookup failed.
    missingId: {
      id = R.id.btnSignUpOrLogin;
      MaterialButton btnSignUpOrLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnSignUpOrLogin == null) {
        break missingId;
      }

      id = R.id.btnViewPlans;
      MaterialButton btnViewPlans = ViewBindings.findChildViewById(rootView, id);
      if (btnViewPlans == null) {
        break missingId;
      }

      id = R.id.llNoPastSubs;
      LinearLayout llNoPastSubs = ViewBindings.findChildViewById(rootView, id);
      if (llNoPastSubs == null) {
        break missingId;
      }

      id = R.id.llUserNotLogin;
      LinearLayout llUserNotLogin = ViewBindings.findChildViewById(rootView, id);
      if (llUserNotLogin == null) {
        break missingId;
      }

      id = R.id.rvHistory;
      RecyclerView rvHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvHistory == null) {
        break missingId;
      }

      id = R.id.tvNoPastSubs;
      BeinTextView tvNoPastSubs = ViewBindings.findChildViewById(rootView, id);
      if (tvNoPastSubs == null) {
        break missingId;
      }

      // The cast requires the root itself to be a ConstraintLayout. Any other root type throws
      // ClassCastException here, even when every child was found.
      return new FragmentSubscriptionHistoryBinding((ConstraintLayout) rootView, btnSignUpOrLogin, btnViewPlans, llNoPastSubs, llUserNotLogin, rvHistory, tvNoPastSubs);
    }
    // getResourceName yields the full package:id/name form, which is appended to the message so
    // the absent view can be identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
