/*
 * Gives the sign-up completion screen typed access to its top bar, header card, loading overlay
 * and chosen-plan card. inflate creates the layout and passes the root to bind, which also serves
 * already inflated views. bind resolves seventeen views by ID. It looks up the plan card's
 * children inside that card, then packs the views into the Header, Loading and PlanCard holders.
 * Because the constructor is private, an instance exists only when every lookup succeeded.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvara.connect.R;
import com.zalvara.connect.presentation.utils.custom_views.CustomTopBar;

/**
 * View binding of fragment_sign_up_complete_with_subs: top bar, header card (header: cardView and
 * its titleText), the chosen plan's card (planCard) and the loading overlay (loading).
 */
public final class SignUpCompleteBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Built from the card with ID header and the titleText view, both found from the screen root.
     */
    @NonNull
    public final Header header;

    /**
     * Holds a single view, found by the ID loadingView.
     */
    @NonNull
    public final Loading loading;

    /**
     * Holds the card found by ID planCard and the twelve views resolved inside it.
     */
    @NonNull
    public final PlanCard planCard;

    @NonNull
    public final CustomTopBar topBar;

    /** The header card. */
    public static final class Header {
        @NonNull
        public final CardView cardView;

        @NonNull
        public final TextView titleText;

        public Header(@NonNull CardView cardView, @NonNull TextView titleText) {
            this.cardView = cardView;
            this.titleText = titleText;
        }
    }

    /** The loading overlay. */
    public static final class Loading {
        @NonNull
        public final FrameLayout loadingView;

        public Loading(@NonNull FrameLayout loadingView) {
            this.loadingView = loadingView;
        }
    }

    /** The chosen plan's card. */
    public static final class PlanCard {
        @NonNull
        public final CardView root;

        @NonNull
        public final LinearLayout llChangePlan;

        @NonNull
        public final RecyclerView rvDetail;

        @NonNull
        public final TextView dateView;

        @NonNull
        public final TextView tvSubtitle;

        @NonNull
        public final TextView subtitleView;

        @NonNull
        public final CardView cvSaveMoney;

        @NonNull
        public final TextView rightBadge;

        @NonNull
        public final TextView tvPriceOld;

        @NonNull
        public final TextView durationView;

        @NonNull
        public final ImageView ivDetails;

        @NonNull
        public final ImageView ivCb;

        @NonNull
        public final FrameLayout footer;

        /**
         * Takes thirteen views in the order bind resolves them: the card root first, then its
         * twelve children.
         */
        public PlanCard(@NonNull CardView root, @NonNull LinearLayout llChangePlan, @NonNull RecyclerView rvDetail, @NonNull TextView dateView, @NonNull TextView tvSubtitle, @NonNull TextView subtitleView, @NonNull CardView cvSaveMoney, @NonNull TextView rightBadge, @NonNull TextView tvPriceOld, @NonNull TextView durationView, @NonNull ImageView ivDetails, @NonNull ImageView ivCb, @NonNull FrameLayout footer) {
            this.root = root;
            this.llChangePlan = llChangePlan;
            this.rvDetail = rvDetail;
            this.dateView = dateView;
            this.tvSubtitle = tvSubtitle;
            this.subtitleView = subtitleView;
            this.cvSaveMoney = cvSaveMoney;
            this.rightBadge = rightBadge;
            this.tvPriceOld = tvPriceOld;
            this.durationView = durationView;
            this.ivDetails = ivDetails;
            this.ivCb = ivCb;
            this.footer = footer;
        }
    }

    private SignUpCompleteBinding(@NonNull ConstraintLayout rootView, @NonNull Header header,
            @NonNull Loading loading, @NonNull PlanCard planCard, @NonNull CustomTopBar topBar) {
        this.rootView = rootView;
        this.header = header;
        this.loading = loading;
        this.planCard = planCard;
        this.topBar = topBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SignUpCompleteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so bind receives the layout's own root. It is added to parent by
        // hand only when attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_sign_up_complete_with_subs, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SignUpCompleteBinding bind(@NonNull View rootView) {
        int id;
        // Each null lookup breaks out with id naming that view, so only the first missing view in
        // lookup order is reported. The order is header, titleText, loadingView, planCard, then
        // the plan card's twelve children from llChangePlan to footer, and topBar last.
        missingId: {
            id = R.id.header;
            // The view under ID header is itself the card kept as Header.cardView.
            CardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }
            id = R.id.titleText;
            // titleText is searched from the screen root and is not limited to the header card,
            // unlike the plan card's children below.
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.loadingView;
            FrameLayout loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }
            id = R.id.planCard;
            CardView planCardRoot = ViewBindings.findChildViewById(rootView, id);
            if (planCardRoot == null) {
                break missingId;
            }
            id = R.id.llChangePlan;
            // From here through footer, each lookup is scoped to planCardRoot, so these IDs match
            // only inside the plan card. If planCard is missing, the block exits before any of
            // them is searched.
            LinearLayout llChangePlan = ViewBindings.findChildViewById(planCardRoot, id);
            if (llChangePlan == null) {
                break missingId;
            }
            id = R.id.rvDetail;
            RecyclerView rvDetail = ViewBindings.findChildViewById(planCardRoot, id);
            if (rvDetail == null) {
                break missingId;
            }
            id = R.id.dateView;
            TextView dateView = ViewBindings.findChildViewById(planCardRoot, id);
            if (dateView == null) {
                break missingId;
            }
            id = R.id.tvSubtitle;
            TextView tvSubtitle = ViewBindings.findChildViewById(planCardRoot, id);
            if (tvSubtitle == null) {
                break missingId;
            }
            id = R.id.subtitleView;
            TextView subtitleView = ViewBindings.findChildViewById(planCardRoot, id);
            if (subtitleView == null) {
                break missingId;
            }
            id = R.id.cvSaveMoney;
            CardView cvSaveMoney = ViewBindings.findChildViewById(planCardRoot, id);
            if (cvSaveMoney == null) {
                break missingId;
            }
            id = R.id.rightBadge;
            TextView rightBadge = ViewBindings.findChildViewById(planCardRoot, id);
            if (rightBadge == null) {
                break missingId;
            }
            id = R.id.tvPriceOld;
            TextView tvPriceOld = ViewBindings.findChildViewById(planCardRoot, id);
            if (tvPriceOld == null) {
                break missingId;
            }
            id = R.id.durationView;
            TextView durationView = ViewBindings.findChildViewById(planCardRoot, id);
            if (durationView == null) {
                break missingId;
            }
            id = R.id.ivDetails;
            ImageView ivDetails = ViewBindings.findChildViewById(planCardRoot, id);
            if (ivDetails == null) {
                break missingId;
            }
            id = R.id.ivCb;
            ImageView ivCb = ViewBindings.findChildViewById(planCardRoot, id);
            if (ivCb == null) {
                break missingId;
            }
            id = R.id.footer;
            FrameLayout footer = ViewBindings.findChildViewById(planCardRoot, id);
            if (footer == null) {
                break missingId;
            }
            id = R.id.topBar;
            // topBar is looked up last and from the screen root, so a missing topBar is reported
            // only when every plan card view was found.
            CustomTopBar topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }
            // The group objects are built only after all seventeen views are found. The root cast
            // to ConstraintLayout throws ClassCastException for any other root type.
            return new SignUpCompleteBinding((ConstraintLayout) rootView, new Header(cardView, titleText),
                    new Loading(loadingView), new PlanCard(planCardRoot, llChangePlan, rvDetail, dateView, tvSubtitle, subtitleView, cvSaveMoney, rightBadge, tvPriceOld, durationView, ivDetails, ivCb, footer), topBar);
        }
        // Reached only by a break. The resource name of the failing ID becomes part of the
        // NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
