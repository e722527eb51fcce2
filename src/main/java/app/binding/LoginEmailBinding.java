/*
 * Groups the views of the email login screen. The three-argument inflate builds the tree detached,
 * attaches it when asked, and bind resolves the required views in a fixed order. Every lookup is
 * required, so any absent view raises a NullPointerException naming its resource, and the
 * overlay's inner frame must sit under the overlay root. The nested LoadingLayout holder is also
 * reused by the login screen's binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvara.connect.R;
import com.zalvara.connect.presentation.utils.custom_views.CustomFAB;
import com.zalvara.connect.presentation.utils.custom_views.CustomTopBar;
import com.google.android.material.textfield.TextInputEditText;

/**
 * View binding of fragment_login_email: top bar, email-or-phone and password fields, the
 * forgot-password link, the login button and the loading overlay (loadingLayout: root and its
 * loadingFrame).
 */
public final class LoginEmailBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextInputEditText emailInput;

    @NonNull
    public final TextView linkText;

    @NonNull
    public final LoadingLayout loadingLayout;

    @NonNull
    public final CustomFAB loginButton;

    @NonNull
    public final TextInputEditText passwordInput;

    @NonNull
    public final CustomTopBar topBar;

    /** The included loading overlay. */
    public static final class LoadingLayout {
        @NonNull
        public final FrameLayout root;

        @NonNull
        public final FrameLayout loadingFrame;

        /**
         * LoginFragmentBinding builds this same holder for its overlay, so changing its fields or
         * constructor changes both bindings.
         */
        public LoadingLayout(@NonNull FrameLayout root, @NonNull FrameLayout loadingFrame) {
            this.root = root;
            this.loadingFrame = loadingFrame;
        }
    }

    private LoginEmailBinding(@NonNull ConstraintLayout rootView, @NonNull TextInputEditText emailInput,
            @NonNull TextView linkText, @NonNull LoadingLayout loadingLayout, @NonNull CustomFAB loginButton,
            @NonNull TextInputEditText passwordInput, @NonNull CustomTopBar topBar) {
        this.rootView = rootView;
        this.emailInput = emailInput;
        this.linkText = linkText;
        this.loadingLayout = loadingLayout;
        this.loginButton = loginButton;
        this.passwordInput = passwordInput;
        this.topBar = topBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LoginEmailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // This is the only inflate overload here; the parent gives layout params, and addView
        // attaches the tree once.
        View root = inflater.inflate(R.layout.fragment_login_email, parent, false);
        if (attachToParent) {
            // With a null parent and attachToParent true this throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoginEmailBinding bind(@NonNull View rootView) {
        int id;
        // The order of lookups decides which id is reported: if both linkText and topBar are
        // missing, the message names linkText because the search stops there.
        missingId: {
            id = R.id.emailInput;
            TextInputEditText emailInput = ViewBindings.findChildViewById(rootView, id);
            if (emailInput == null) {
                break missingId;
            }
            id = R.id.linkText;
            TextView linkText = ViewBindings.findChildViewById(rootView, id);
            if (linkText == null) {
                break missingId;
            }
            id = R.id.loadingLayout;
            // The overlay root must be a FrameLayout; another view type under this id fails the
            // assignment with ClassCastException.
            FrameLayout loadingRoot = ViewBindings.findChildViewById(rootView, id);
            if (loadingRoot == null) {
                break missingId;
            }
            id = R.id.loadingFrame;
            // loadingFrame is searched only under loadingRoot, so a view with that id outside the
            // overlay does not count.
            FrameLayout loadingFrame = ViewBindings.findChildViewById(loadingRoot, id);
            if (loadingFrame == null) {
                break missingId;
            }
            id = R.id.loginButton;
            CustomFAB loginButton = ViewBindings.findChildViewById(rootView, id);
            if (loginButton == null) {
                break missingId;
            }
            id = R.id.passwordInput;
            TextInputEditText passwordInput = ViewBindings.findChildViewById(rootView, id);
            if (passwordInput == null) {
                break missingId;
            }
            id = R.id.topBar;
            CustomTopBar topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }
            // The root must be a ConstraintLayout or the cast throws ClassCastException; the
            // LoadingLayout pair is made only once both of its views are found.
            return new LoginEmailBinding((ConstraintLayout) rootView, emailInput, linkText,
                    new LoadingLayout(loadingRoot, loadingFrame), loginButton, passwordInput, topBar);
        }
        // id still holds the last required id tried, which is the missing one.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
