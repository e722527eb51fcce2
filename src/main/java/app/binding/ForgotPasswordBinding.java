package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;
import com.zalvara.connect.R;
import com.zalvara.connect.presentation.utils.custom_views.BeinTextView;
import com.zalvara.connect.presentation.utils.custom_views.CustomFAB;
import com.zalvara.connect.presentation.utils.custom_views.CustomTopBar;

/**
 * View binding of fragment_forgot_password as ForgotPasswordFragment and its submit handler use it: the email-or-phone input, the submit button, the server message, the resend countdown, the top bar and the loading overlay.
 */
public final class ForgotPasswordBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final BeinTextView btvMessage;

    @NonNull
    public final BeinTextView btvResend;

    @NonNull
    public final BeinTextView btvTimer;

    @NonNull
    public final TextInputEditText etEmailOrPhone;

    @NonNull
    public final CustomFAB fabSubmit;

    @NonNull
    public final LinearLayout llTimer;

    @NonNull
    public final LoadingLayout loadingLayout;

    @NonNull
    public final CustomTopBar topBar;

    /** The included loadingLayout layout. */
    public static final class LoadingLayout implements ViewBinding {
        @NonNull
        private final FrameLayout rootView;

        @NonNull
        public final FrameLayout progressContainer;

        private LoadingLayout(@NonNull FrameLayout rootView, @NonNull FrameLayout progressContainer) {
            this.rootView = rootView;
            this.progressContainer = progressContainer;
        }

        @Override
        @NonNull
        public FrameLayout getRoot() {
            return rootView;
        }

        @NonNull
        public static LoadingLayout bind(@NonNull View rootView) {
            int id;
            missingId: {
                id = R.id.progressContainer;
                FrameLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
                if (progressContainer == null) {
                    break missingId;
                }
                return new LoadingLayout((FrameLayout) rootView, progressContainer);
            }
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
    }

    private ForgotPasswordBinding(@NonNull ConstraintLayout rootView,
            @NonNull BeinTextView btvMessage,
            @NonNull BeinTextView btvResend,
            @NonNull BeinTextView btvTimer,
            @NonNull TextInputEditText etEmailOrPhone,
            @NonNull CustomFAB fabSubmit,
            @NonNull LinearLayout llTimer,
            @NonNull LoadingLayout loadingLayout,
            @NonNull CustomTopBar topBar) {
        this.rootView = rootView;
        this.btvMessage = btvMessage;
        this.btvResend = btvResend;
        this.btvTimer = btvTimer;
        this.etEmailOrPhone = etEmailOrPhone;
        this.fabSubmit = fabSubmit;
        this.llTimer = llTimer;
        this.loadingLayout = loadingLayout;
        this.topBar = topBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ForgotPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_forgot_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ForgotPasswordBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.btvMessage;
            BeinTextView btvMessage = ViewBindings.findChildViewById(rootView, id);
            if (btvMessage == null) {
                break missingId;
            }
            id = R.id.btvResend;
            BeinTextView btvResend = ViewBindings.findChildViewById(rootView, id);
            if (btvResend == null) {
                break missingId;
            }
            id = R.id.btvTimer;
            BeinTextView btvTimer = ViewBindings.findChildViewById(rootView, id);
            if (btvTimer == null) {
                break missingId;
            }
            id = R.id.etEmailOrPhone;
            TextInputEditText etEmailOrPhone = ViewBindings.findChildViewById(rootView, id);
            if (etEmailOrPhone == null) {
                break missingId;
            }
            id = R.id.fabSubmit;
            CustomFAB fabSubmit = ViewBindings.findChildViewById(rootView, id);
            if (fabSubmit == null) {
                break missingId;
            }
            id = R.id.llTimer;
            LinearLayout llTimer = ViewBindings.findChildViewById(rootView, id);
            if (llTimer == null) {
                break missingId;
            }
            id = R.id.loadingLayout;
            View loadingLayout = ViewBindings.findChildViewById(rootView, id);
            if (loadingLayout == null) {
                break missingId;
            }
            LoadingLayout binding_loadingLayout = LoadingLayout.bind(loadingLayout);
            id = R.id.topBar;
            CustomTopBar topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }
            return new ForgotPasswordBinding((ConstraintLayout) rootView, btvMessage, btvResend, btvTimer, etEmailOrPhone, fabSubmit, llTimer, binding_loadingLayout, topBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
