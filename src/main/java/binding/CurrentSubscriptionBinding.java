/*
 * Binds the views of fragment_current_subscription to typed fields in one pass. inflate creates
 * the layout and hands its root to bind, which looks up each required id in turn, binds the two
 * included layouts through their own nested bind methods, and builds the binding only once every
 * view has been found. The first missing id stops the lookups and throws with that id's resource
 * name. All fields are final and are set once by the private constructor.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.zalvara.connect.R;

/**
 * View binding of fragment_current_subscription as CurrentSubscriptionFragment and its state handlers use it: the subscriptions list and its title, the manage/cancel buttons, the plans and login calls, the has/no-subscription and guest containers, the login card and the loader.
 */
public final class CurrentSubscriptionBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the given root to ConstraintLayout, so the layout's top view
     * must be one.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton btnCancel;

    @NonNull
    public final MaterialButton btnManage;

    @NonNull
    public final MaterialButton btnSignUpOrLogin;

    @NonNull
    public final MaterialButton btnViewPlans;

    /**
     * A nested binding rather than a view: its button is reached as cardContainer.btnContent.
     */
    @NonNull
    public final CardContainer cardContainer;

    @NonNull
    public final ConstraintLayout clHasSub;

    @NonNull
    public final ConstraintLayout clUserLogin;

    /**
     * Typed as a ConstraintLayout while llUserNotLogin is a LinearLayout; if either view's class
     * changes in the layout, this field type and its cast in bind must change with it.
     */
    @NonNull
    public final ConstraintLayout llNoSubs;

    @NonNull
    public final LinearLayout llUserNotLogin;

    /**
     * A nested binding as well; its inner frame is loading.loading and its outer frame is
     * loading.getRoot().
     */
    @NonNull
    public final Loading loading;

    @NonNull
    public final RecyclerView rvSubscription;

    @NonNull
    public final TextView tvTitle;

    /** The included cardContainer layout. */
    public static final class CardContainer implements ViewBinding {
        @NonNull
        private final FrameLayout rootView;

        @NonNull
        public final MaterialButton btnContent;

        /**
         * Private, so an instance exists only after bind has found btnContent.
         */
        private CardContainer(@NonNull FrameLayout rootView, @NonNull MaterialButton btnContent) {
            this.rootView = rootView;
            this.btnContent = btnContent;
        }

        @Override
        @NonNull
        public FrameLayout getRoot() {
            return rootView;
        }

        @NonNull
        public static CardContainer bind(@NonNull View rootView) {
            // Holds the id being looked up, so after a break it still names the view that was
            // missing.
            int id;
            // The labelled block lets a failed lookup jump straight to the single throw below
            // instead of repeating it.
            missingId: {
                id = R.id.btnContent;
                MaterialButton btnContent = ViewBindings.findChildViewById(rootView, id);
                if (btnContent == null) {
                    break missingId;
                }
                // The included layout's top view must be a FrameLayout, or this cast throws
                // ClassCastException.
                return new CardContainer((FrameLayout) rootView, btnContent);
            }
            // getResourceName turns the numeric id into its full name, so the message ends with
            // something like ":id/btnContent".
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
    }

    /** The included loading layout. */
    public static final class Loading implements ViewBinding {
        @NonNull
        private final FrameLayout rootView;

        @NonNull
        public final FrameLayout loading;

        private Loading(@NonNull FrameLayout rootView, @NonNull FrameLayout loading) {
            this.rootView = rootView;
            this.loading = loading;
        }

        @Override
        @NonNull
        public FrameLayout getRoot() {
            return rootView;
        }

        /**
         * The include's own view and its inner frame both carry the loading id. findChildViewById
         * searches only below rootView, so it returns the inner frame, not rootView itself.
         */
        @NonNull
        public static Loading bind(@NonNull View rootView) {
            int id;
            missingId: {
                id = R.id.loading;
                FrameLayout loading = ViewBindings.findChildViewById(rootView, id);
                if (loading == null) {
                    break missingId;
                }
                return new Loading((FrameLayout) rootView, loading);
            }
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
    }

    private CurrentSubscriptionBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialButton btnCancel,
            @NonNull MaterialButton btnManage,
            @NonNull MaterialButton btnSignUpOrLogin,
            @NonNull MaterialButton btnViewPlans,
            @NonNull CardContainer cardContainer,
            @NonNull ConstraintLayout clHasSub,
            @NonNull ConstraintLayout clUserLogin,
            @NonNull ConstraintLayout llNoSubs,
            @NonNull LinearLayout llUserNotLogin,
            @NonNull Loading loading,
            @NonNull RecyclerView rvSubscription,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnManage = btnManage;
        this.btnSignUpOrLogin = btnSignUpOrLogin;
        this.btnViewPlans = btnViewPlans;
        this.cardContainer = cardContainer;
        this.clHasSub = clHasSub;
        this.clUserLogin = clUserLogin;
        this.llNoSubs = llNoSubs;
        this.llUserNotLogin = llUserNotLogin;
        this.loading = loading;
        this.rvSubscription = rvSubscription;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CurrentSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is neither attached nor given layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CurrentSubscriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attach set to false makes inflate return the layout's own root, which
        // bind then casts; attaching happens separately below.
        View root = inflater.inflate(R.layout.fragment_current_subscription, parent, false);
        if (attachToParent) {
            // attachToParent set to true needs a non-null parent here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CurrentSubscriptionBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.btnCancel;
            MaterialButton btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }
            id = R.id.btnManage;
            MaterialButton btnManage = ViewBindings.findChildViewById(rootView, id);
            if (btnManage == null) {
                break missingId;
            }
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
            id = R.id.cardContainer;
            View cardContainer = ViewBindings.findChildViewById(rootView, id);
            if (cardContainer == null) {
                break missingId;
            }
            // The include is bound as soon as it is found, so if btnContent is missing,
            // CardContainer.bind throws with that id before the remaining outer lookups run.
            CardContainer binding_cardContainer = CardContainer.bind(cardContainer);
            id = R.id.clHasSub;
            ConstraintLayout clHasSub = ViewBindings.findChildViewById(rootView, id);
            if (clHasSub == null) {
                break missingId;
            }
            id = R.id.clUserLogin;
            ConstraintLayout clUserLogin = ViewBindings.findChildViewById(rootView, id);
            if (clUserLogin == null) {
                break missingId;
            }
            id = R.id.llNoSubs;
            ConstraintLayout llNoSubs = ViewBindings.findChildViewById(rootView, id);
            if (llNoSubs == null) {
                break missingId;
            }
            id = R.id.llUserNotLogin;
            LinearLayout llUserNotLogin = ViewBindings.findChildViewById(rootView, id);
            if (llUserNotLogin == null) {
                break missingId;
            }
            id = R.id.loading;
            View loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }
            Loading binding_loading = Loading.bind(loading);
            id = R.id.rvSubscription;
            RecyclerView rvSubscription = ViewBindings.findChildViewById(rootView, id);
            if (rvSubscription == null) {
                break missingId;
            }
            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            // Every lookup succeeded by this point; the cast needs the layout's root to be a
            // ConstraintLayout.
            return new CurrentSubscriptionBinding((ConstraintLayout) rootView, btnCancel, btnManage, btnSignUpOrLogin, btnViewPlans, binding_cardContainer, clHasSub, clUserLogin, llNoSubs, llUserNotLogin, binding_loading, rvSubscription, tvTitle);
        }
        // Only a break reaches here. For example, a layout without rvSubscription ends with a
        // message naming rvSubscription, because id was last set to it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
