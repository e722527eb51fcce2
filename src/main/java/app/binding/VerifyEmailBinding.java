/*
 * Collects the typed views of fragment_verify_email and groups the verified card and the loading
 * overlay into two small holder objects. The only entry points are the three-argument inflate and
 * bind. bind walks the ids in a fixed order and searches two of them inside a parent view it has
 * already found, not across the whole screen. It throws a NullPointerException naming the first id
 * it cannot find. The holders are plain classes, not ViewBinding, so they have no getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvara.connect.R;
import com.zalvara.connect.presentation.utils.custom_views.BeinTextView;
import com.zalvara.connect.presentation.utils.custom_views.CustomTopBar;
import com.google.android.material.button.MaterialButton;

/**
 * View binding of fragment_verify_email: top bar, the waiting panel (title, description, address,
 * back button), the having-issues row, the verified panel (cardContainer: the card and its text)
 * and the loading overlay (loading: root and flLoading).
 */
public final class VerifyEmailBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton btnActionTransparent;

    @NonNull
    public final CardContainer cardContainer;

    @NonNull
    public final CustomTopBar cvTopMenu;

    @NonNull
    public final LinearLayout llHavingIssues;

    @NonNull
    public final LinearLayout llUnverifiedEmail;

    @NonNull
    public final LinearLayout llVerifiedEmail;

    @NonNull
    public final Loading loading;

    @NonNull
    public final BeinTextView tvDescription;

    @NonNull
    public final BeinTextView tvEmail;

    @NonNull
    public final BeinTextView tvHavingIssues;

    @NonNull
    public final BeinTextView tvTitle;

    /** The verified card. */
    public static final class CardContainer {
        @NonNull
        public final CardView cvContainer;

        @NonNull
        public final BeinTextView tvCardText;

        /**
         * Accepts its views without checks. bind passes only views it has already confirmed are
         * non-null.
         */
        public CardContainer(@NonNull CardView cvContainer, @NonNull BeinTextView tvCardText) {
            this.cvContainer = cvContainer;
            this.tvCardText = tvCardText;
        }
    }

    /** The included loading overlay. */
    public static final class Loading {
        /**
         * The overlay's own root, obtained by the id loadingView.
         */
        @NonNull
        public final FrameLayout root;

        @NonNull
        public final FrameLayout flLoading;

        public Loading(@NonNull FrameLayout root, @NonNull FrameLayout flLoading) {
            this.root = root;
            this.flLoading = flLoading;
        }
    }

    /**
     * Private, so instances come only from bind after every lookup has succeeded.
     */
    private VerifyEmailBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialButton btnActionTransparent,
            @NonNull CardContainer cardContainer,
            @NonNull CustomTopBar cvTopMenu,
            @NonNull LinearLayout llHavingIssues,
            @NonNull LinearLayout llUnverifiedEmail,
            @NonNull LinearLayout llVerifiedEmail,
            @NonNull Loading loading,
            @NonNull BeinTextView tvDescription,
            @NonNull BeinTextView tvEmail,
            @NonNull BeinTextView tvHavingIssues,
            @NonNull BeinTextView tvTitle) {
        this.rootView = rootView;
        this.btnActionTransparent = btnActionTransparent;
        this.cardContainer = cardContainer;
        this.cvTopMenu = cvTopMenu;
        this.llHavingIssues = llHavingIssues;
        this.llUnverifiedEmail = llUnverifiedEmail;
        this.llVerifiedEmail = llVerifiedEmail;
        this.loading = loading;
        this.tvDescription = tvDescription;
        this.tvEmail = tvEmail;
        this.tvHavingIssues = tvHavingIssues;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * This class has no single-argument overload, so callers without a parent pass null and false.
     * attachToParent true requires a non-null parent, since addView is called on it.
     */
    @NonNull
    public static VerifyEmailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates unattached and adds the root afterwards, so bind receives the layout's
        // root and not the parent.
        View root = inflater.inflate(R.layout.fragment_verify_email, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VerifyEmailBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so a break leaves it on the first view not found, and the
        // lookups after it never run.
        missingId: {
            id = R.id.btnActionTransparent;
            MaterialButton btnActionTransparent = ViewBindings.findChildViewById(rootView, id);
            if (btnActionTransparent == null) {
                break missingId;
            }
            id = R.id.cvContainer;
            CardView cvContainer = ViewBindings.findChildViewById(rootView, id);
            if (cvContainer == null) {
                break missingId;
            }
            id = R.id.tvCardText;
            // Searched under cvContainer, not rootView. Only a tvCardText inside the card counts,
            // and one elsewhere on the screen is not found.
            BeinTextView tvCardText = ViewBindings.findChildViewById(cvContainer, id);
            if (tvCardText == null) {
                break missingId;
            }
            id = R.id.cvTopMenu;
            CustomTopBar cvTopMenu = ViewBindings.findChildViewById(rootView, id);
            if (cvTopMenu == null) {
                break missingId;
            }
            id = R.id.llHavingIssues;
            LinearLayout llHavingIssues = ViewBindings.findChildViewById(rootView, id);
            if (llHavingIssues == null) {
                break missingId;
            }
            id = R.id.llUnverifiedEmail;
            LinearLayout llUnverifiedEmail = ViewBindings.findChildViewById(rootView, id);
            if (llUnverifiedEmail == null) {
                break missingId;
            }
            id = R.id.llVerifiedEmail;
            LinearLayout llVerifiedEmail = ViewBindings.findChildViewById(rootView, id);
            if (llVerifiedEmail == null) {
                break missingId;
            }
            // The overlay root is looked up by loadingView, an id that differs from the field name
            // loading.
            id = R.id.loadingView;
            FrameLayout loadingRoot = ViewBindings.findChildViewById(rootView, id);
            if (loadingRoot == null) {
                break missingId;
            }
            id = R.id.flLoading;
            // Like tvCardText, this is searched only within the overlay root found just above.
            FrameLayout flLoading = ViewBindings.findChildViewById(loadingRoot, id);
            if (flLoading == null) {
                break missingId;
            }
            id = R.id.tvDescription;
            BeinTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) {
                break missingId;
            }
            id = R.id.tvEmail;
            BeinTextView tvEmail = ViewBindings.findChildViewById(rootView, id);
            if (tvEmail == null) {
                break missingId;
            }
            id = R.id.tvHavingIssues;
            BeinTextView tvHavingIssues = ViewBindings.findChildViewById(rootView, id);
            if (tvHavingIssues == null) {
                break missingId;
            }
            id = R.id.tvTitle;
            BeinTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            // Both holders are created here from views found above. Arguments must follow the
            // constructor's order: three LinearLayout and four BeinTextView parameters sit next to
            // each other, so a swap would compile but bind the wrong views.
            return new VerifyEmailBinding((ConstraintLayout) rootView, btnActionTransparent, new CardContainer(cvContainer, tvCardText), cvTopMenu, llHavingIssues, llUnverifiedEmail, llVerifiedEmail, new Loading(loadingRoot, flLoading), tvDescription, tvEmail, tvHavingIssues, tvTitle);
        }
        // Reached only through a break. getResourceName gives the package:type/name of id for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
