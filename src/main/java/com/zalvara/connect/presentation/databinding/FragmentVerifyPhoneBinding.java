/*
 * Holds references to a phone verification layout: an OTP PinView, timer and resend texts, a FAB,
 * a top bar, a progress view and a loading wrapper, all set once by the constructor. There is no
 * inflate or bind here, so the views come from the creator, and getRoot returns the root
 * ConstraintLayout.
 */
package com.zalvara.connect.presentation.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.binding.MergedViewBinding;
import com.zalvara.connect.presentation.utils.custom_views.BeinTextView;
import com.zalvara.connect.presentation.utils.custom_views.CustomFAB;
import com.zalvara.connect.presentation.utils.custom_views.CustomTopBar;
import com.chaos.view.PinView;

public final class FragmentVerifyPhoneBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final BeinTextView btvTimer;
    @NonNull
    public final CustomFAB containerFAB;
    @NonNull
    public final CustomTopBar cvTopMenu;
    @NonNull
    public final PinView etOTP;
    @NonNull
    public final LinearLayout llContainerResend;
    @NonNull
    public final MergedViewBinding loadingView;
    @NonNull
    public final BeinTextView tvResendCode;
    @NonNull
    public final BeinTextView tvSubtitle;
    /**
     * Typed as plain View, so only base View calls reach it without a cast.
     */
    @NonNull
    public final View viewProgress;

    public FragmentVerifyPhoneBinding(@NonNull ConstraintLayout rootView, @NonNull BeinTextView btvTimer, @NonNull CustomFAB containerFAB, @NonNull CustomTopBar cvTopMenu, @NonNull PinView etOTP, @NonNull LinearLayout llContainerResend, @NonNull MergedViewBinding loadingView, @NonNull BeinTextView tvResendCode, @NonNull BeinTextView tvSubtitle, @NonNull View viewProgress) {
        this.rootView = rootView;
        this.btvTimer = btvTimer;
        this.containerFAB = containerFAB;
        this.cvTopMenu = cvTopMenu;
        this.etOTP = etOTP;
        this.llContainerResend = llContainerResend;
        this.loadingView = loadingView;
        this.tvResendCode = tvResendCode;
        this.tvSubtitle = tvSubtitle;
        this.viewProgress = viewProgress;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
