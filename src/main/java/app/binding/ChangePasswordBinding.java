/*
 * Turns fragment_change_password into one holder of typed views, including two included layouts
 * with their own nested bindings: the submit button card and the loading frame. inflate builds the
 * tree detached and may attach it to a parent. bind then looks up every required view in a fixed
 * order, and binds each include through its nested class as soon as that include's root is found.
 * The first missing id stops binding with a NullPointerException naming it, and the nested binds
 * throw for their own missing children.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;
import com.zalvara.connect.R;
import com.zalvara.connect.presentation.utils.custom_views.CustomFAB;
import com.zalvara.connect.presentation.utils.custom_views.CustomTopBar;

/**
 * View binding of fragment_change_password as ChangePasswordFragment and its submit actions use it: the new-password input, the description texts, the submit card, the floating submit button, the top bar, the loading overlay and the three password-rule rows (text and icon each).
 */
public final class ChangePasswordBinding implements ViewBinding {
    /**
     * bind casts the inflated root to ConstraintLayout, so the layout must keep that root type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clContainer;

    @NonNull
    public final CustomFAB containerFAB;

    @NonNull
    public final TextInputEditText etNewPassword;

    /**
     * Nested binding: cvContainer is the tappable card and tvButtonText its label, both found
     * inside the include, not on the screen root.
     */
    @NonNull
    public final LayoutButton layoutButton;

    /**
     * Nested binding whose flLoading is found inside the include.
     */
    @NonNull
    public final LayoutLoading layoutLoading;

    @NonNull
    public final CustomTopBar topBar;

    @NonNull
    public final TextView tvDescription;

    @NonNull
    public final TextView tvNewPasswordTitle;

    /**
     * The password-rule rows come in text and icon pairs: characters, upper case and one number.
     */
    @NonNull
    public final TextView tvCharacters;

    @NonNull
    public final ImageView ivCharacters;

    @NonNull
    public final TextView tvUpperCase;

    /**
     * Its id is ivUppercase with a lower-case c, while the text's id is tvUpperCase; bind looks up
     * each exact spelling, so renaming either id in the layout breaks binding.
     */
    @NonNull
    public final ImageView ivUppercase;

    @NonNull
    public final TextView tvOneNumber;

    @NonNull
    public final ImageView ivOneNumber;

    /** The included layoutButton layout. */
    public static final class LayoutButton implements ViewBinding {
        @NonNull
        private final FrameLayout rootView;

        @NonNull
        public final CardView cvContainer;

        @NonNull
        public final TextView tvButtonText;

        /**
         * Private: instances come only from LayoutButton.bind, after both views were found.
         */
        private LayoutButton(@NonNull FrameLayout rootView, @NonNull CardView cvContainer, @NonNull TextView tvButtonText) {
            this.rootView = rootView;
            this.cvContainer = cvContainer;
            this.tvButtonText = tvButtonText;
        }

        @Override
        @NonNull
        public FrameLayout getRoot() {
            return rootView;
        }

        @NonNull
        public static LayoutButton bind(@NonNull View rootView) {
            int id;
            // Labelled block: id records the lookup in progress, so after a break it names the
            // missing view.
            missingId: {
                id = R.id.cvContainer;
                CardView cvContainer = ViewBindings.findChildViewById(rootView, id);
                if (cvContainer == null) {
                    break missingId;
                }
                id = R.id.tvButtonText;
                TextView tvButtonText = ViewBindings.findChildViewById(rootView, id);
                if (tvButtonText == null) {
                    break missingId;
                }
                // LayoutButton.bind casts the include root to FrameLayout, so the included layout
                // needs a FrameLayout root.
                return new LayoutButton((FrameLayout) rootView, cvContainer, tvButtonText);
            }
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
    }

    /** The included layoutLoading layout. */
    public static final class LayoutLoading implements ViewBinding {
        @NonNull
        private final FrameLayout rootView;

        @NonNull
        public final FrameLayout flLoading;

        private LayoutLoading(@NonNull FrameLayout rootView, @NonNull FrameLayout flLoading) {
            this.rootView = rootView;
            this.flLoading = flLoading;
        }

        @Override
        @NonNull
        public FrameLayout getRoot() {
            return rootView;
        }

        @NonNull
        public static LayoutLoading bind(@NonNull View rootView) {
            int id;
            missingId: {
                // The loading include needs only this frame; its root must also be a FrameLayout
                // for the cast below.
                id = R.id.flLoading;
                FrameLayout flLoading = ViewBindings.findChildViewById(rootView, id);
                if (flLoading == null) {
                    break missingId;
                }
                return new LayoutLoading((FrameLayout) rootView, flLoading);
            }
            String missingId = rootView.getResources().getResourceName(id);
            // Only a missing flLoading can reach here.
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
    }

    /**
     * Private: every instance comes from bind, which has checked every view, so no field is ever
     * null.
     */
    private ChangePasswordBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clContainer,
            @NonNull CustomFAB containerFAB,
            @NonNull TextInputEditText etNewPassword,
            @NonNull LayoutButton layoutButton,
            @NonNull LayoutLoading layoutLoading,
            @NonNull CustomTopBar topBar,
            @NonNull TextView tvDescription,
            @NonNull TextView tvNewPasswordTitle,
            @NonNull TextView tvCharacters,
            @NonNull ImageView ivCharacters,
            @NonNull TextView tvUpperCase,
            @NonNull ImageView ivUppercase,
            @NonNull TextView tvOneNumber,
            @NonNull ImageView ivOneNumber) {
        this.rootView = rootView;
        this.clContainer = clContainer;
        this.containerFAB = containerFAB;
        this.etNewPassword = etNewPassword;
        this.layoutButton = layoutButton;
        this.layoutLoading = layoutLoading;
        this.topBar = topBar;
        this.tvDescription = tvDescription;
        this.tvNewPasswordTitle = tvNewPasswordTitle;
        this.tvCharacters = tvCharacters;
        this.ivCharacters = ivCharacters;
        this.tvUpperCase = tvUpperCase;
        this.ivUppercase = ivUppercase;
        this.tvOneNumber = tvOneNumber;
        this.ivOneNumber = ivOneNumber;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root's layout_ attributes are not turned into layout params, so
        // the caller must attach the view itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChangePasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated detached; attaching is done by hand below, which needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_change_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChangePasswordBinding bind(@NonNull View rootView) {
        int id;
        // Same labelled-block scheme as the nested binds: id holds the outer lookup that failed
        // when the block is left by break.
        missingId: {
            id = R.id.clContainer;
            ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
            if (clContainer == null) {
                break missingId;
            }
            id = R.id.containerFAB;
            CustomFAB containerFAB = ViewBindings.findChildViewById(rootView, id);
            if (containerFAB == null) {
                break missingId;
            }
            id = R.id.etNewPassword;
            TextInputEditText etNewPassword = ViewBindings.findChildViewById(rootView, id);
            if (etNewPassword == null) {
                break missingId;
            }
            id = R.id.layoutButton;
            // Found as a plain View; its type is checked only by LayoutButton.bind.
            View layoutButton = ViewBindings.findChildViewById(rootView, id);
            if (layoutButton == null) {
                break missingId;
            }
            // A missing cvContainer or tvButtonText throws inside LayoutButton.bind, so the outer
            // lookups after this point never run.
            LayoutButton binding_layoutButton = LayoutButton.bind(layoutButton);
            id = R.id.layoutLoading;
            View layoutLoading = ViewBindings.findChildViewById(rootView, id);
            if (layoutLoading == null) {
                break missingId;
            }
            // Same pattern as the button include: a missing flLoading throws inside the nested
            // bind.
            LayoutLoading binding_layoutLoading = LayoutLoading.bind(layoutLoading);
            id = R.id.topBar;
            CustomTopBar topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }
            id = R.id.tvDescription;
            TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) {
                break missingId;
            }
            id = R.id.tvNewPasswordTitle;
            TextView tvNewPasswordTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvNewPasswordTitle == null) {
                break missingId;
            }
            // The six rule views are looked up one at a time, text before icon in each pair, so
            // the first missing one in that order is the one reported.
            id = R.id.tvCharacters;
            TextView tvCharacters = ViewBindings.findChildViewById(rootView, id);
            if (tvCharacters == null) {
                break missingId;
            }
            id = R.id.ivCharacters;
            ImageView ivCharacters = ViewBindings.findChildViewById(rootView, id);
            if (ivCharacters == null) {
                break missingId;
            }
            id = R.id.tvUpperCase;
            TextView tvUpperCase = ViewBindings.findChildViewById(rootView, id);
            if (tvUpperCase == null) {
                break missingId;
            }
            id = R.id.ivUppercase;
            ImageView ivUppercase = ViewBindings.findChildViewById(rootView, id);
            if (ivUppercase == null) {
                break missingId;
            }
            id = R.id.tvOneNumber;
            TextView tvOneNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvOneNumber == null) {
                break missingId;
            }
            id = R.id.ivOneNumber;
            ImageView ivOneNumber = ViewBindings.findChildViewById(rootView, id);
            if (ivOneNumber == null) {
                break missingId;
            }
            // Reached only when all outer and nested lookups succeeded.
            return new ChangePasswordBinding((ConstraintLayout) rootView, clContainer, containerFAB, etNewPassword, binding_layoutButton, binding_layoutLoading, topBar, tvDescription, tvNewPasswordTitle, tvCharacters, ivCharacters, tvUpperCase, ivUppercase, tvOneNumber, ivOneNumber);
        }
        // Only ids of the outer layout reach here; the nested binds report their own children.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
