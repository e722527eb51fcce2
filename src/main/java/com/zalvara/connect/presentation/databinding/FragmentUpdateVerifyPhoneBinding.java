package com.zalvara.connect.presentation.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.android.billingclient.api.zzch;
import com.zalvara.connect.presentation.utils.custom_views.BeinTextView;
import com.zalvara.connect.presentation.utils.custom_views.CustomFAB;
import com.zalvara.connect.presentation.utils.custom_views.CustomTopBar;
import com.chaos.view.PinView;

/**
 * Unlike FragmentVerifyPhoneBinding, this binding also carries clContainer and tvHeaderMenu and
 * has no viewProgress. Code shared between the two screens can rely only on the fields both
 * declare.
 */
public final class FragmentUpdateVerifyPhoneBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final BeinTextView btvTimer;
    @NonNull
    public final ConstraintLayout clContainer;
    @NonNull
    public final CustomFAB containerFAB;
    @NonNull
    public final CustomTopBar cvTopMenu;
    @NonNull
    public final PinView etOTP;
    @NonNull
    public final LinearLayout llContainerResend;
    @NonNull
    public final zzch loadingView;
    @NonNull
    public final BeinTextView tvHeaderMenu;
    @NonNull
    public final BeinTextView tvResendCode;
    @NonNull
    public final BeinTextView tvSubtitle;

    /**
     * The last three parameters are all BeinTextView, so swapping them compiles without error.
     * Keep call sites in declaration order.
     */
    public FragmentUpdateVerifyPhoneBinding(@NonNull ConstraintLayout rootView, @NonNull BeinTextView btvTimer, @NonNull ConstraintLayout clContainer, @NonNull CustomFAB containerFAB, @NonNull CustomTopBar cvTopMenu, @NonNull PinView etOTP, @NonNull LinearLayout llContainerResend, @NonNull zzch loadingView, @NonNull BeinTextView tvHeaderMenu, @NonNull BeinTextView tvResendCode, @NonNull BeinTextView tvSubtitle) {
        this.rootView = rootView;
        this.btvTimer = btvTimer;
        this.clContainer = clContainer;
        this.containerFAB = containerFAB;
        this.cvTopMenu = cvTopMenu;
        this.etOTP = etOTP;
        this.llContainerResend = llContainerResend;
        this.loadingView = loadingView;
        this.tvHeaderMenu = tvHeaderMenu;
        this.tvResendCode = tvResendCode;
        this.tvSubtitle = tvSubtitle;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
