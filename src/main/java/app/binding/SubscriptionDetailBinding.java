/*
 * Gives typed access to every view the subscription detail screen uses from
 * fragment_subscription_detail, including three included sub-layouts that each get a nested
 * binding. inflate builds the tree and calls bind. bind looks up the top-level views in a fixed
 * order; for each include it finds the include's root and at once runs that nested class's bind on
 * it. A view that cannot be found ends the process with a NullPointerException naming its
 * resource, so a constructed binding holds only non-null references. The nested bindings point
 * into the same tree and are valid only as long as it is.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.zalvara.connect.R;
import com.zalvara.connect.presentation.utils.custom_views.BeinBottomSheet;
import com.zalvara.connect.presentation.utils.custom_views.BeinTextView;
import com.zalvara.connect.presentation.utils.custom_views.CustomInformationMessage;
import com.zalvara.connect.presentation.utils.custom_views.CustomTopBar;

/**
 * View binding of fragment_subscription_detail as SubscriptionDetailFragment and its listeners use it: plan card, payment and billing rows, cancel card, pending banner, cancel sheet.
 */
public final class SubscriptionDetailBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final BeinBottomSheet beinBottomSheet;

    @NonNull
    public final MaterialButton btnCloseSheet;

    @NonNull
    public final MaterialButton btnConfirmCancel;

    @NonNull
    public final BeinTextView btvAutoRenew;

    @NonNull
    public final BeinTextView btvBillingDate;

    @NonNull
    public final BeinTextView btvBillingDateTitle;

    @NonNull
    public final BeinTextView btvPaymentMethod;

    @NonNull
    public final BeinTextView btvPaymentMethodHelper;

    @NonNull
    public final CustomInformationMessage cimPendingInfo;

    @NonNull
    public final ConstraintLayout clBillingDate;

    @NonNull
    public final FrameLayout flAnimationContainer;

    /**
     * The three include fields are nested bindings, not plain views. Children of an include are
     * reached through them, for example includePlan.rvDetail, because the outer class holds no
     * field for those children.
     */
    @NonNull
    public final IncludeCancelCard includeCancelCard;

    @NonNull
    public final IncludeLoading includeLoading;

    @NonNull
    public final IncludePlan includePlan;

    @NonNull
    public final ImageView ivHelpCenter;

    @NonNull
    public final CustomTopBar topBar;

    @NonNull
    public final TextView tvSupport;

    @NonNull
    public final TextView tvSupportFormatted;

    /** The included includeLoading layout. */
    public static final class IncludeLoading implements ViewBinding {
        @NonNull
        private final FrameLayout rootView;

        @NonNull
        public final FrameLayout flProgress;

        private IncludeLoading(@NonNull FrameLayout rootView, @NonNull FrameLayout flProgress) {
            this.rootView = rootView;
            this.flProgress = flProgress;
        }

        @Override
        @NonNull
        public FrameLayout getRoot() {
            return rootView;
        }

        @NonNull
        public static IncludeLoading bind(@NonNull View rootView) {
            // findChildViewById searches the children of the given root and their descendants. The
            // lookup is therefore confined to this include, and the include root itself never
            // matches.
            int id;
            missingId: {
                id = R.id.flProgress;
                FrameLayout flProgress = ViewBindings.findChildViewById(rootView, id);
                if (flProgress == null) {
                    break missingId;
                }
                // The include has one required child. If flProgress is missing, the exception
                // names flProgress and not the include.
                return new IncludeLoading((FrameLayout) rootView, flProgress);
            }
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
    }

    /** The included includePlan layout. */
    public static final class IncludePlan implements ViewBinding {
        @NonNull
        private final ConstraintLayout rootView;

        @NonNull
        public final ConstraintLayout clPlanDetails;

        @NonNull
        public final ImageView ivArrow;

        @NonNull
        public final RecyclerView rvDetail;

        @NonNull
        public final TextView tvBillingPeriod;

        @NonNull
        public final TextView tvPlanName;

        private IncludePlan(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clPlanDetails, @NonNull ImageView ivArrow, @NonNull RecyclerView rvDetail, @NonNull TextView tvBillingPeriod, @NonNull TextView tvPlanName) {
            this.rootView = rootView;
            this.clPlanDetails = clPlanDetails;
            this.ivArrow = ivArrow;
            this.rvDetail = rvDetail;
            this.tvBillingPeriod = tvBillingPeriod;
            this.tvPlanName = tvPlanName;
        }

        @Override
        @NonNull
        public ConstraintLayout getRoot() {
            return rootView;
        }

        @NonNull
        public static IncludePlan bind(@NonNull View rootView) {
            int id;
            // Five lookups run in declaration order, and the first one missing ends the block and
            // is the one reported. For example, if both ivArrow and tvPlanName are absent, the
            // message names ivArrow.
            missingId: {
                id = R.id.clPlanDetails;
                ConstraintLayout clPlanDetails = ViewBindings.findChildViewById(rootView, id);
                if (clPlanDetails == null) {
                    break missingId;
                }
                id = R.id.ivArrow;
                ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
                if (ivArrow == null) {
                    break missingId;
                }
                id = R.id.rvDetail;
                RecyclerView rvDetail = ViewBindings.findChildViewById(rootView, id);
                if (rvDetail == null) {
                    break missingId;
                }
                id = R.id.tvBillingPeriod;
                TextView tvBillingPeriod = ViewBindings.findChildViewById(rootView, id);
                if (tvBillingPeriod == null) {
                    break missingId;
                }
                id = R.id.tvPlanName;
                TextView tvPlanName = ViewBindings.findChildViewById(rootView, id);
                if (tvPlanName == null) {
                    break missingId;
                }
                // Every child has been confirmed non-null at this point, so the holder never
                // carries a null view.
                return new IncludePlan((ConstraintLayout) rootView, clPlanDetails, ivArrow, rvDetail, tvBillingPeriod, tvPlanName);
            }
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
    }

    /** The included includeCancelCard layout. */
    public static final class IncludeCancelCard implements ViewBinding {
        @NonNull
        private final FrameLayout rootView;

        @NonNull
        public final CardView cvContainer;

        @NonNull
        public final TextView tvCancelSubscription;

        private IncludeCancelCard(@NonNull FrameLayout rootView, @NonNull CardView cvContainer, @NonNull TextView tvCancelSubscription) {
            this.rootView = rootView;
            this.cvContainer = cvContainer;
            this.tvCancelSubscription = tvCancelSubscription;
        }

        @Override
        @NonNull
        public FrameLayout getRoot() {
            return rootView;
        }

        @NonNull
        public static IncludeCancelCard bind(@NonNull View rootView) {
            int id;
            missingId: {
                // cvContainer and tvCancelSubscription are both searched from the include root, so
                // tvCancelSubscription is found whether it sits inside the card or beside it.
                id = R.id.cvContainer;
                CardView cvContainer = ViewBindings.findChildViewById(rootView, id);
                if (cvContainer == null) {
                    break missingId;
                }
                id = R.id.tvCancelSubscription;
                TextView tvCancelSubscription = ViewBindings.findChildViewById(rootView, id);
                if (tvCancelSubscription == null) {
                    break missingId;
                }
                return new IncludeCancelCard((FrameLayout) rootView, cvContainer, tvCancelSubscription);
            }
            // An exception thrown here propagates straight out of the outer bind that called this
            // method, so the outer missingId handler never runs for it.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
    }

    /**
     * Private, so instances come only from bind, which has already checked every argument.
     */
    private SubscriptionDetailBinding(@NonNull ConstraintLayout rootView,
            @NonNull BeinBottomSheet beinBottomSheet,
            @NonNull MaterialButton btnCloseSheet,
            @NonNull MaterialButton btnConfirmCancel,
            @NonNull BeinTextView btvAutoRenew,
            @NonNull BeinTextView btvBillingDate,
            @NonNull BeinTextView btvBillingDateTitle,
            @NonNull BeinTextView btvPaymentMethod,
            @NonNull BeinTextView btvPaymentMethodHelper,
            @NonNull CustomInformationMessage cimPendingInfo,
            @NonNull ConstraintLayout clBillingDate,
            @NonNull FrameLayout flAnimationContainer,
            @NonNull IncludeCancelCard includeCancelCard,
            @NonNull IncludeLoading includeLoading,
            @NonNull IncludePlan includePlan,
            @NonNull ImageView ivHelpCenter,
            @NonNull CustomTopBar topBar,
            @NonNull TextView tvSupport,
            @NonNull TextView tvSupportFormatted) {
        this.rootView = rootView;
        this.beinBottomSheet = beinBottomSheet;
        this.btnCloseSheet = btnCloseSheet;
        this.btnConfirmCancel = btnConfirmCancel;
        this.btvAutoRenew = btvAutoRenew;
        this.btvBillingDate = btvBillingDate;
        this.btvBillingDateTitle = btvBillingDateTitle;
        this.btvPaymentMethod = btvPaymentMethod;
        this.btvPaymentMethodHelper = btvPaymentMethodHelper;
        this.cimPendingInfo = cimPendingInfo;
        this.clBillingDate = clBillingDate;
        this.flAnimationContainer = flAnimationContainer;
        this.includeCancelCard = includeCancelCard;
        this.includeLoading = includeLoading;
        this.includePlan = includePlan;
        this.ivHelpCenter = ivHelpCenter;
        this.topBar = topBar;
        this.tvSupport = tvSupport;
        this.tvSupportFormatted = tvSupportFormatted;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SubscriptionDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Produces a detached tree with no parent and no attachment; the caller places getRoot()
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SubscriptionDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflates unattached and adds the root afterwards, so bind receives the layout's
        // root and not the parent. Passing attachToParent as true with a null parent fails at
        // addView.
        View root = inflater.inflate(R.layout.fragment_subscription_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SubscriptionDetailBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup, so on a break it names the first view not found.
        // Lookups after that point never run.
        missingId: {
            id = R.id.beinBottomSheet;
            BeinBottomSheet beinBottomSheet = ViewBindings.findChildViewById(rootView, id);
            if (beinBottomSheet == null) {
                break missingId;
            }
            id = R.id.btnCloseSheet;
            MaterialButton btnCloseSheet = ViewBindings.findChildViewById(rootView, id);
            if (btnCloseSheet == null) {
                break missingId;
            }
            id = R.id.btnConfirmCancel;
            MaterialButton btnConfirmCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirmCancel == null) {
                break missingId;
            }
            id = R.id.btvAutoRenew;
            BeinTextView btvAutoRenew = ViewBindings.findChildViewById(rootView, id);
            if (btvAutoRenew == null) {
                break missingId;
            }
            id = R.id.btvBillingDate;
            BeinTextView btvBillingDate = ViewBindings.findChildViewById(rootView, id);
            if (btvBillingDate == null) {
                break missingId;
            }
            id = R.id.btvBillingDateTitle;
            BeinTextView btvBillingDateTitle = ViewBindings.findChildViewById(rootView, id);
            if (btvBillingDateTitle == null) {
                break missingId;
            }
            id = R.id.btvPaymentMethod;
            BeinTextView btvPaymentMethod = ViewBindings.findChildViewById(rootView, id);
            if (btvPaymentMethod == null) {
                break missingId;
            }
            id = R.id.btvPaymentMethodHelper;
            BeinTextView btvPaymentMethodHelper = ViewBindings.findChildViewById(rootView, id);
            if (btvPaymentMethodHelper == null) {
                break missingId;
            }
            id = R.id.cimPendingInfo;
            CustomInformationMessage cimPendingInfo = ViewBindings.findChildViewById(rootView, id);
            if (cimPendingInfo == null) {
                break missingId;
            }
            id = R.id.clBillingDate;
            ConstraintLayout clBillingDate = ViewBindings.findChildViewById(rootView, id);
            if (clBillingDate == null) {
                break missingId;
            }
            id = R.id.flAnimationContainer;
            FrameLayout flAnimationContainer = ViewBindings.findChildViewById(rootView, id);
            if (flAnimationContainer == null) {
                break missingId;
            }
            // An include is found by the id set on the include tag, which becomes the id of the
            // included layout's root view. The result is typed as View because its real type is
            // checked only by the cast inside the nested bind.
            id = R.id.includeCancelCard;
            View includeCancelCard = ViewBindings.findChildViewById(rootView, id);
            if (includeCancelCard == null) {
                break missingId;
            }
            // The nested bind runs at once, before the remaining outer lookups. A child missing
            // inside this include is therefore reported ahead of a missing ivHelpCenter or topBar,
            // and that exception leaves without reaching the outer handler.
            IncludeCancelCard binding_includeCancelCard = IncludeCancelCard.bind(includeCancelCard);
            id = R.id.includeLoading;
            View includeLoading = ViewBindings.findChildViewById(rootView, id);
            if (includeLoading == null) {
                break missingId;
            }
            // IncludeLoading.bind casts this view to FrameLayout. A root of another type fails
            // with ClassCastException, not with the missing-view exception.
            IncludeLoading binding_includeLoading = IncludeLoading.bind(includeLoading);
            id = R.id.includePlan;
            View includePlan = ViewBindings.findChildViewById(rootView, id);
            if (includePlan == null) {
                break missingId;
            }
            // Same pattern for the plan card. IncludePlan.bind casts this view to
            // ConstraintLayout, so the include's root must be of that type.
            IncludePlan binding_includePlan = IncludePlan.bind(includePlan);
            id = R.id.ivHelpCenter;
            ImageView ivHelpCenter = ViewBindings.findChildViewById(rootView, id);
            if (ivHelpCenter == null) {
                break missingId;
            }
            id = R.id.topBar;
            CustomTopBar topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }
            id = R.id.tvSupport;
            TextView tvSupport = ViewBindings.findChildViewById(rootView, id);
            if (tvSupport == null) {
                break missingId;
            }
            id = R.id.tvSupportFormatted;
            TextView tvSupportFormatted = ViewBindings.findChildViewById(rootView, id);
            if (tvSupportFormatted == null) {
                break missingId;
            }
            // Arguments must follow the constructor's parameter order. Five BeinTextView, two
            // MaterialButton and two TextView parameters share types, so swapping two of them
            // would still compile but bind the wrong views.
            return new SubscriptionDetailBinding((ConstraintLayout) rootView, beinBottomSheet, btnCloseSheet, btnConfirmCancel, btvAutoRenew, btvBillingDate, btvBillingDateTitle, btvPaymentMethod, btvPaymentMethodHelper, cimPendingInfo, clBillingDate, flAnimationContainer, binding_includeCancelCard, binding_includeLoading, binding_includePlan, ivHelpCenter, topBar, tvSupport, tvSupportFormatted);
        }
        // Reached only through a break. getResourceName gives the package:type/name of id for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
