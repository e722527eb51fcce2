/*
 * Gives a screen typed references to the views of the phone-verification layout, so it never looks
 * them up by id itself. inflate builds R.layout.fragment_verify_phone and hands its root to bind.
 * bind finds each required child in a fixed order and throws a NullPointerException that names the
 * first id it could not find. The loading overlay is resolved in two steps: its root is found
 * under the screen root, and its container is found under that overlay root. Both are then wrapped
 * in LayoutLoading.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chaos.view.PinView;
import com.zalvara.connect.R;
import com.zalvara.connect.presentation.utils.custom_views.BeinTextView;
import com.zalvara.connect.presentation.utils.custom_views.CustomFAB;
import com.zalvara.connect.presentation.utils.custom_views.CustomTopBar;

/**
 * View binding of fragment_verify_phone: top bar, gradient strip, phone info, OTP field, code text,
 * countdown, resend row (and its label), next button and the loading overlay (layoutLoading: root and its
 * loadingContainer).
 */
public final class VerifyPhoneBinding implements ViewBinding {
    /**
     * Private, so callers reach it only through getRoot. bind casts the given root to
     * ConstraintLayout, so a root of another type fails with ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final BeinTextView btvTimer;

    @NonNull
    public final PinView etOTP;

    @NonNull
    public final CustomFAB fab;

    @NonNull
    public final View gradientBackground;

    /**
     * Built by bind only after both overlay lookups have succeeded, so its two fields are never
     * null.
     */
    @NonNull
    public final LayoutLoading layoutLoading;

    @NonNull
    public final LinearLayout llContainerResend;

    @NonNull
    public final CustomTopBar topBar;

    @NonNull
    public final BeinTextView tvOtpText;

    @NonNull
    public final BeinTextView tvPhoneInfo;

    @NonNull
    public final TextView tvResend;

    /** The included loading overlay. */
    public static final class LayoutLoading {
        /**
         * The overlay's own FrameLayout, found by R.id.layoutLoading under the screen root.
         */
        @NonNull
        public final FrameLayout root;

        /**
         * Searched for under root, not under the screen root.
         */
        @NonNull
        public final FrameLayout loadingContainer;

        public LayoutLoading(@NonNull FrameLayout root, @NonNull FrameLayout loadingContainer) {
            this.root = root;
            this.loadingContainer = loadingContainer;
        }
    }

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null.
     */
    private VerifyPhoneBinding(@NonNull ConstraintLayout rootView, @NonNull BeinTextView btvTimer,
            @NonNull PinView etOTP, @NonNull CustomFAB fab, @NonNull View gradientBackground,
            @NonNull LayoutLoading layoutLoading, @NonNull LinearLayout llContainerResend,
            @NonNull CustomTopBar topBar, @NonNull BeinTextView tvOtpText,
            @NonNull BeinTextView tvPhoneInfo, @NonNull TextView tvResend) {
        this.rootView = rootView;
        this.btvTimer = btvTimer;
        this.etOTP = etOTP;
        this.fab = fab;
        this.gradientBackground = gradientBackground;
        this.layoutLoading = layoutLoading;
        this.llContainerResend = llContainerResend;
        this.topBar = topBar;
        this.tvOtpText = tvOtpText;
        this.tvPhoneInfo = tvPhoneInfo;
        this.tvResend = tvResend;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VerifyPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attachToRoot false so the parent still supplies layout params, then adds
        // the root itself only when asked. bind runs in both cases.
        View root = inflater.inflate(R.layout.fragment_verify_phone, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VerifyPhoneBinding bind(@NonNull View rootView) {
        // Set before each lookup, so after a break it still holds the id whose lookup returned
        // null.
        int id;
        // Every failed lookup breaks out of this block to the shared error path below. The return
        // inside is reached only when all eleven lookups succeed.
        missingId: {
            id = R.id.btvTimer;
            BeinTextView btvTimer = ViewBindings.findChildViewById(rootView, id);
            if (btvTimer == null) {
                break missingId;
            }
            id = R.id.etOTP;
            PinView etOTP = ViewBindings.findChildViewById(rootView, id);
            if (etOTP == null) {
                break missingId;
            }
            id = R.id.fab;
            CustomFAB fab = ViewBindings.findChildViewById(rootView, id);
            if (fab == null) {
                break missingId;
            }
            id = R.id.gradientBackground;
            View gradientBackground = ViewBindings.findChildViewById(rootView, id);
            if (gradientBackground == null) {
                break missingId;
            }
            id = R.id.layoutLoading;
            FrameLayout loadingRoot = ViewBindings.findChildViewById(rootView, id);
            if (loadingRoot == null) {
                break missingId;
            }
            id = R.id.loadingContainer;
            // The search is scoped to loadingRoot, so a view with this id elsewhere in the layout
            // would not satisfy it.
            FrameLayout loadingContainer = ViewBindings.findChildViewById(loadingRoot, id);
            if (loadingContainer == null) {
                break missingId;
            }
            id = R.id.llContainerResend;
            LinearLayout llContainerResend = ViewBindings.findChildViewById(rootView, id);
            if (llContainerResend == null) {
                break missingId;
            }
            id = R.id.topBar;
            CustomTopBar topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }
            id = R.id.tvOtpText;
            BeinTextView tvOtpText = ViewBindings.findChildViewById(rootView, id);
            if (tvOtpText == null) {
                break missingId;
            }
            id = R.id.tvPhoneInfo;
            BeinTextView tvPhoneInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvPhoneInfo == null) {
                break missingId;
            }
            id = R.id.tvResend;
            TextView tvResend = ViewBindings.findChildViewById(rootView, id);
            if (tvResend == null) {
                break missingId;
            }
            // The cast assumes the layout's root is a ConstraintLayout. The overlay pair is
            // grouped here into one LayoutLoading.
            return new VerifyPhoneBinding((ConstraintLayout) rootView, btvTimer, etOTP, fab,
                    gradientBackground, new LayoutLoading(loadingRoot, loadingContainer),
                    llContainerResend, topBar, tvOtpText, tvPhoneInfo, tvResend);
        }
        // getResourceName turns the numeric id into its "package:type/entry" name for the message.
        // For example, a missing etOTP yields the name of R.id.etOTP.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
