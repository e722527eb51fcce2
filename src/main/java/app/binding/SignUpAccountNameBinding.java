/*
 * Gives the account-name sign-up screen typed access to its name inputs, consent controls,
 * continue button, top bar and loading overlay. inflate creates the layout and passes its root to
 * bind, which also accepts an already inflated view. bind looks up each view by ID and nests the
 * overlay's root and inner container in IncludedLayout. It either returns a fully populated
 * instance or throws, naming the first missing ID. The constructor is private, so instances come
 * only from bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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
 * View binding of fragment_sign_up_account_name: top bar, gradient strip, first and last name,
 * marketing-consent check box and its text, support text, continue button and the loading overlay
 * (includedLayout: root and its container).
 */
public final class SignUpAccountNameBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final TextView communicationPreferencesText;

    @NonNull
    public final CustomFAB continueButton;

    @NonNull
    public final TextInputEditText firstNameEditText;

    @NonNull
    public final View gradientView;

    @NonNull
    public final IncludedLayout includedLayout;

    @NonNull
    public final TextInputEditText lastNameEditText;

    @NonNull
    public final TextView supportText;

    @NonNull
    public final CustomTopBar topBar;

    /** The included loading overlay. */
    public static final class IncludedLayout {
        @NonNull
        public final FrameLayout root;

        @NonNull
        public final FrameLayout container;

        /**
         * Public, so an IncludedLayout can also be built outside bind. bind passes the overlay
         * root first and the container second.
         */
        public IncludedLayout(@NonNull FrameLayout root, @NonNull FrameLayout container) {
            this.root = root;
            this.container = container;
        }
    }

    private SignUpAccountNameBinding(@NonNull ConstraintLayout rootView,
            @NonNull CheckBox checkBox,
            @NonNull TextView communicationPreferencesText,
            @NonNull CustomFAB continueButton,
            @NonNull TextInputEditText firstNameEditText,
            @NonNull View gradientView,
            @NonNull IncludedLayout includedLayout,
            @NonNull TextInputEditText lastNameEditText,
            @NonNull TextView supportText,
            @NonNull CustomTopBar topBar) {
        this.rootView = rootView;
        this.checkBox = checkBox;
        this.communicationPreferencesText = communicationPreferencesText;
        this.continueButton = continueButton;
        this.firstNameEditText = firstNameEditText;
        this.gradientView = gradientView;
        this.includedLayout = includedLayout;
        this.lastNameEditText = lastNameEditText;
        this.supportText = supportText;
        this.topBar = topBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SignUpAccountNameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so the returned root is the layout's own ConstraintLayout. It
        // is then added to parent only when attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_sign_up_account_name, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SignUpAccountNameBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup below breaks out of this block on null with id still holding that view's
        // ID. The order is checkBox, communicationPreferencesText, continueButton,
        // firstNameEditText, gradientView, includedLayout, container, lastNameEditText,
        // supportText, topBar. For example, if firstNameEditText and topBar are both missing, the
        // message names only firstNameEditText.
        missingId: {
            id = R.id.checkBox;
            CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }
            id = R.id.communicationPreferencesText;
            TextView communicationPreferencesText = ViewBindings.findChildViewById(rootView, id);
            if (communicationPreferencesText == null) {
                break missingId;
            }
            id = R.id.continueButton;
            CustomFAB continueButton = ViewBindings.findChildViewById(rootView, id);
            if (continueButton == null) {
                break missingId;
            }
            id = R.id.firstNameEditText;
            TextInputEditText firstNameEditText = ViewBindings.findChildViewById(rootView, id);
            if (firstNameEditText == null) {
                break missingId;
            }
            id = R.id.gradientView;
            View gradientView = ViewBindings.findChildViewById(rootView, id);
            if (gradientView == null) {
                break missingId;
            }
            id = R.id.includedLayout;
            // Typed as FrameLayout, so a view of another type under this ID throws
            // ClassCastException at this assignment instead of breaking out.
            FrameLayout includedRoot = ViewBindings.findChildViewById(rootView, id);
            if (includedRoot == null) {
                break missingId;
            }
            id = R.id.container;
            // Searched under includedRoot rather than the screen root, so only a container inside
            // the overlay counts. A view with the same ID elsewhere on the screen is not picked
            // up.
            FrameLayout container = ViewBindings.findChildViewById(includedRoot, id);
            if (container == null) {
                break missingId;
            }
            id = R.id.lastNameEditText;
            TextInputEditText lastNameEditText = ViewBindings.findChildViewById(rootView, id);
            if (lastNameEditText == null) {
                break missingId;
            }
            id = R.id.supportText;
            TextView supportText = ViewBindings.findChildViewById(rootView, id);
            if (supportText == null) {
                break missingId;
            }
            id = R.id.topBar;
            CustomTopBar topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }
            // The root is cast to ConstraintLayout, so bind throws ClassCastException for another
            // root type even after every lookup succeeds.
            return new SignUpAccountNameBinding((ConstraintLayout) rootView, checkBox, communicationPreferencesText, continueButton, firstNameEditText, gradientView, new IncludedLayout(includedRoot, container), lastNameEditText, supportText, topBar);
        }
        // Reached only by a break. getResourceName turns the numeric ID into its resource name for
        // the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
