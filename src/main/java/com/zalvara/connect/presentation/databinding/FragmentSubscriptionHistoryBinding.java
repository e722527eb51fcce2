package com.zalvara.connect.presentation.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalvara.connect.presentation.utils.custom_views.BeinTextView;
import com.google.android.material.button.MaterialButton;

/**
 * Holds both llNoPastSubs and llUserNotLogin. This class sets no visibility, so the caller decides
 * which one is shown.
 */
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

    /**
     * Two MaterialButton and two LinearLayout parameters are adjacent, so swapped arguments
     * compile silently. Nothing is checked for null.
     */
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
}
