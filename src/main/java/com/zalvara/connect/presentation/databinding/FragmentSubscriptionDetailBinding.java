/*
 * Groups the views of a subscription detail layout into one object, so the code driving that
 * layout reads each widget from a final field instead of searching by id. All nineteen references,
 * the root included, arrive through the single constructor and never change afterwards. No inflate
 * or bind factory is declared here, so whoever creates it has to locate every view and pass them
 * in the constructor's order. getRoot then returns the outer ConstraintLayout as the view to
 * attach.
 */
package com.zalvara.connect.presentation.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.datasource.cache.CachedContentIndex;
import androidx.navigation.NavArgsLazy;
import androidx.viewbinding.ViewBinding;

import app.binding.MergedViewBinding;
import com.zalvara.connect.presentation.utils.custom_views.BeinBottomSheet;
import com.zalvara.connect.presentation.utils.custom_views.BeinTextView;
import com.zalvara.connect.presentation.utils.custom_views.CustomInformationMessage;
import com.zalvara.connect.presentation.utils.custom_views.CustomTopBar;
import com.google.android.material.button.MaterialButton;

/**
 * Implementing ViewBinding lets generic fragment or adapter code ask for the root view without
 * knowing which concrete layout it holds.
 */
public final class FragmentSubscriptionDetailBinding implements ViewBinding {
    /**
     * Outer container and the one getRoot returns. It is a separate object from clBillingDate,
     * even though both are ConstraintLayouts.
     */
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final BeinBottomSheet beinBottomSheet;
    @NonNull
    public final MaterialButton btnBottomSheetCancelSubs;
    @NonNull
    public final MaterialButton btnBottomSheetNotNow;
    @NonNull
    public final NavArgsLazy btnManageSubscription;
    @NonNull
    public final BeinTextView btvBillingDate;
    @NonNull
    public final BeinTextView btvBillingType;
    @NonNull
    public final BeinTextView btvBillingTypeHelper;
    @NonNull
    public final BeinTextView btvPaymentMethod;
    @NonNull
    public final BeinTextView btvPaymentMethodHelper;
    @NonNull
    public final CustomInformationMessage cIMview;
    @NonNull
    public final ConstraintLayout clBillingDate;
    @NonNull
    public final CachedContentIndex containerSubsDetail;
    @NonNull
    public final CustomTopBar cvTopMenu;
    @NonNull
    public final FrameLayout extraLeftSideView;
    @NonNull
    public final ImageView ivBottomSheet;
    /**
     * Held as a wrapper binding for the loading indicator rather than as a bare view, so callers
     * reach its views through that wrapper.
     */
    @NonNull
    public final MergedViewBinding loadingView;
    @NonNull
    public final TextView tvFaq;
    @NonNull
    public final TextView tvTermsAndConditions;

    public FragmentSubscriptionDetailBinding(@NonNull ConstraintLayout rootView, @NonNull BeinBottomSheet beinBottomSheet, @NonNull MaterialButton btnBottomSheetCancelSubs, @NonNull MaterialButton btnBottomSheetNotNow, @NonNull NavArgsLazy btnManageSubscription, @NonNull BeinTextView btvBillingDate, @NonNull BeinTextView btvBillingType, @NonNull BeinTextView btvBillingTypeHelper, @NonNull BeinTextView btvPaymentMethod, @NonNull BeinTextView btvPaymentMethodHelper, @NonNull CustomInformationMessage cIMview, @NonNull ConstraintLayout clBillingDate, @NonNull CachedContentIndex containerSubsDetail, @NonNull CustomTopBar cvTopMenu, @NonNull FrameLayout extraLeftSideView, @NonNull ImageView ivBottomSheet, @NonNull MergedViewBinding loadingView, @NonNull TextView tvFaq, @NonNull TextView tvTermsAndConditions) {
        this.rootView = rootView;
        this.beinBottomSheet = beinBottomSheet;
        this.btnBottomSheetCancelSubs = btnBottomSheetCancelSubs;
        this.btnBottomSheetNotNow = btnBottomSheetNotNow;
        this.btnManageSubscription = btnManageSubscription;
        this.btvBillingDate = btvBillingDate;
        this.btvBillingType = btvBillingType;
        this.btvBillingTypeHelper = btvBillingTypeHelper;
        this.btvPaymentMethod = btvPaymentMethod;
        this.btvPaymentMethodHelper = btvPaymentMethodHelper;
        this.cIMview = cIMview;
        this.clBillingDate = clBillingDate;
        this.containerSubsDetail = containerSubsDetail;
        this.cvTopMenu = cvTopMenu;
        this.extraLeftSideView = extraLeftSideView;
        this.ivBottomSheet = ivBottomSheet;
        this.loadingView = loadingView;
        this.tvFaq = tvFaq;
        this.tvTermsAndConditions = tvTermsAndConditions;
    }

    /**
     * Returns the very object passed in as rootView, so repeated calls give the same instance.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
