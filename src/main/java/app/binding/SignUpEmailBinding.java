/*
 * Gives the email sign-up screen typed access to its app bar, username input and hint, next
 * button, a view with ID signupEmailFragment and the loading overlay. inflate creates the layout
 * and passes the root to bind, which is also the entry for already inflated views. bind resolves
 * each view by ID, nesting the overlay root and its inner frame in LoadingLayout. It throws on the
 * first missing view, and the private constructor leaves bind as the only builder.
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
 * View binding of fragment_sign_up_email: top bar, gradient strip, email-or-phone field and its
 * hint, next button and the loading overlay (loadingLayout: root and its inner loadingLayout).
 */
public final class SignUpEmailBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CustomTopBar appBar;

    /**
     * Its root is found by ID loadingLayout and its inner frame by ID loadingFrame inside that
     * root.
     */
    @NonNull
    public final LoadingLayout loadingLayout;

    @NonNull
    public final CustomFAB nextButton;

    /**
     * Found by ID signupEmailFragment and kept as a plain View, so callers get no subtype methods
     * without a cast.
     */
    @NonNull
    public final View signupEmailFragment;

    @NonNull
    public final TextInputEditText usernameEditText;

    @NonNull
    public final TextView usernameHint;

    /** The included loading overlay. */
    public static final class LoadingLayout {
        @NonNull
        public final FrameLayout root;

        /**
         * Despite sharing the outer field's name, this holds the frame bound from ID loadingFrame,
         * not the view with ID loadingLayout.
         */
        @NonNull
        public final FrameLayout loadingLayout;

        public LoadingLayout(@NonNull FrameLayout root, @NonNull FrameLayout loadingLayout) {
            this.root = root;
            this.loadingLayout = loadingLayout;
        }
    }

    private SignUpEmailBinding(@NonNull ConstraintLayout rootView, @NonNull CustomTopBar appBar,
            @NonNull LoadingLayout loadingLayout, @NonNull CustomFAB nextButton,
            @NonNull View signupEmailFragment, @NonNull TextInputEditText usernameEditText,
            @NonNull TextView usernameHint) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.loadingLayout = loadingLayout;
        this.nextButton = nextButton;
        this.signupEmailFragment = signupEmailFragment;
        this.usernameEditText = usernameEditText;
        this.usernameHint = usernameHint;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SignUpEmailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated without attaching so bind sees the layout's own root. It is then added to
        // parent only when attachToParent is true, which requires parent to be non-null.
        View root = inflater.inflate(R.layout.fragment_sign_up_email, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SignUpEmailBinding bind(@NonNull View rootView) {
        int id;
        // A null lookup breaks out with id still naming that view, so the reported ID is the first
        // missing one in this order: appBar, loadingLayout, loadingFrame, nextButton,
        // signupEmailFragment, usernameEditText, usernameHint.
        missingId: {
            id = R.id.appBar;
            CustomTopBar appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }
            id = R.id.loadingLayout;
            FrameLayout loadingRoot = ViewBindings.findChildViewById(rootView, id);
            if (loadingRoot == null) {
                break missingId;
            }
            id = R.id.loadingFrame;
            // Scoped to loadingRoot, so a loadingFrame elsewhere on the screen does not satisfy
            // this lookup.
            FrameLayout loadingFrame = ViewBindings.findChildViewById(loadingRoot, id);
            if (loadingFrame == null) {
                break missingId;
            }
            id = R.id.nextButton;
            CustomFAB nextButton = ViewBindings.findChildViewById(rootView, id);
            if (nextButton == null) {
                break missingId;
            }
            id = R.id.signupEmailFragment;
            View signupEmailFragment = ViewBindings.findChildViewById(rootView, id);
            if (signupEmailFragment == null) {
                break missingId;
            }
            id = R.id.usernameEditText;
            TextInputEditText usernameEditText = ViewBindings.findChildViewById(rootView, id);
            if (usernameEditText == null) {
                break missingId;
            }
            id = R.id.usernameHint;
            TextView usernameHint = ViewBindings.findChildViewById(rootView, id);
            if (usernameHint == null) {
                break missingId;
            }
            // The root is cast to ConstraintLayout, so a layout whose root is another type throws
            // ClassCastException here.
            return new SignUpEmailBinding((ConstraintLayout) rootView, appBar,
                    new LoadingLayout(loadingRoot, loadingFrame), nextButton, signupEmailFragment,
                    usernameEditText, usernameHint);
        }
        // Reached only by a break. The failing ID is turned into its resource name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
