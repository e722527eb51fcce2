/*
 * Gives typed access to a plan-detail row: a LinearLayout root holding one required BeinTextView.
 * Both inflate overloads inflate the layout detached, add it to the parent only when asked, and
 * then hand the new root to bind. bind is also the entry point for a row that is already inflated,
 * and it either returns a complete binding or throws.
 */
package com.zalvara.connect.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zalvara.connect.R;
import com.zalvara.connect.presentation.utils.custom_views.BeinTextView;

/**
 * View binding of item_subscription_plan_detail (one plan-detail line of the subscription detail and sign-up screens).
 */
public final class ItemSubscriptionPlanDetailBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final BeinTextView planDetail;

    private ItemSubscriptionPlanDetailBinding(@NonNull LinearLayout rootView,
            @NonNull BeinTextView planDetail) {
        this.rootView = rootView;
        this.planDetail = planDetail;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSubscriptionPlanDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSubscriptionPlanDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only so the root gets its layout params; with false the inflater
        // returns the root itself, not the parent, and that is what bind needs. Passing
        // attachToParent true with a null parent fails on addView.
        View root = inflater.inflate(R.layout.item_subscription_plan_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSubscriptionPlanDetailBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.planDetail;
            BeinTextView planDetail = ViewBindings.findChildViewById(rootView, id);
            if (planDetail == null) {
                break missingId;
            }
            return new ItemSubscriptionPlanDetailBinding((LinearLayout) rootView, planDetail);
        }
        // Reached only when a lookup returned null; the id's full resource name
        // (package:type/entry) goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
