/*
 * Holds final references to the views of one screen so a caller can reach each one without
 * repeated lookups. The constructor only stores the references it is given, and getRoot hands back
 * the outer ConstraintLayout. This type has no lookup or inflate step, so the caller must find
 * every view itself before constructing it.
 */
package com.zalvara.connect.presentation.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.navigation.NavArgsLazy;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.binding.MergedViewBinding;
import com.zalvara.connect.presentation.utils.custom_views.BeinTextView;
import com.google.android.material.button.MaterialButton;

public final class FragmentCurrentSubscriptionBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton btnSignUpOrLogin;

    @NonNull
    public final NavArgsLazy btnViewPackages;

    @NonNull
    public final MaterialButton btnViewPlans;

    @NonNull
    public final ConstraintLayout clHasSub;

    @NonNull
    public final ConstraintLayout clUserLogin;

    @NonNull
    public final ConstraintLayout llNoSubs;

    @NonNull
    public final LinearLayout llUserNotLogin;

    /**
     * The loading area is kept as a MergedViewBinding wrapper rather than a bare View, so callers
     * reach it through that wrapper.
     */
    @NonNull
    public final MergedViewBinding loadingView;

    @NonNull
    public final RecyclerView rvSubscription;

    @NonNull
    public final BeinTextView tvNoSubs;

    public FragmentCurrentSubscriptionBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialButton btnSignUpOrLogin, @NonNull NavArgsLazy btnViewPackages,
            @NonNull MaterialButton btnViewPlans, @NonNull ConstraintLayout clHasSub,
            @NonNull ConstraintLayout clUserLogin, @NonNull ConstraintLayout llNoSubs,
            @NonNull LinearLayout llUserNotLogin, @NonNull MergedViewBinding loadingView,
            @NonNull RecyclerView rvSubscription, @NonNull BeinTextView tvNoSubs) {
        this.rootView = rootView;
        this.btnSignUpOrLogin = btnSignUpOrLogin;
        this.btnViewPackages = btnViewPackages;
        this.btnViewPlans = btnViewPlans;
        this.clHasSub = clHasSub;
        this.clUserLogin = clUserLogin;
        this.llNoSubs = llNoSubs;
        this.llUserNotLogin = llUserNotLogin;
        this.loadingView = loadingView;
        this.rvSubscription = rvSubscription;
        this.tvNoSubs = tvNoSubs;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
