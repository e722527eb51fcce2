/*
 * Turns the fragment_account layout into one holder of typed views. inflate builds the tree
 * detached and may add it to a parent; bind then looks up each required child by id, in a fixed
 * order, and builds the holder. The first id that has no view stops the lookup, and its resource
 * name is reported in a NullPointerException, so removing or renaming any of these ids in the
 * layout makes binding fail at runtime. The loading overlay is found in two steps: its root under
 * the screen root, then its container inside that root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.zalvara.connect.R;
import com.zalvara.connect.presentation.utils.custom_views.BeinBottomSheet;

/**
 * View binding of fragment_account as AccountFragment and its handlers use it: the settings list,
 * the user card, the password, username, email and options sheets and the loading overlay.
 */
public final class AccountBinding implements ViewBinding {
    /**
     * bind casts the inflated root to ConstraintLayout, so a layout with another root type fails
     * with ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final BeinBottomSheet bottomSheet;

    @NonNull
    public final MaterialButton btnChangePassword;

    @NonNull
    public final FrameLayout cardContainer;

    @NonNull
    public final BeinBottomSheet changePasswordView;

    @NonNull
    public final BeinBottomSheet changeUsernameView;

    @NonNull
    public final TextInputEditText editText;

    @NonNull
    public final TextInputEditText etPassword;

    /**
     * Holds both views of the overlay; bind only builds it after both are found.
     */
    @NonNull
    public final LoadingOverlay loadingOverlay;

    @NonNull
    public final FrameLayout multiLayout;

    @NonNull
    public final BeinBottomSheet optionsSheet;

    @NonNull
    public final RecyclerView rvAccount;

    /** The included loading overlay. */
    public static final class LoadingOverlay {
        @NonNull
        public final FrameLayout root;

        @NonNull
        public final FrameLayout container;

        public LoadingOverlay(@NonNull FrameLayout root, @NonNull FrameLayout container) {
            this.root = root;
            this.container = container;
        }
    }

    private AccountBinding(@NonNull ConstraintLayout rootView,
            @NonNull BeinBottomSheet bottomSheet,
            @NonNull MaterialButton btnChangePassword,
            @NonNull FrameLayout cardContainer,
            @NonNull BeinBottomSheet changePasswordView,
            @NonNull BeinBottomSheet changeUsernameView,
            @NonNull TextInputEditText editText,
            @NonNull TextInputEditText etPassword,
            @NonNull LoadingOverlay loadingOverlay,
            @NonNull FrameLayout multiLayout,
            @NonNull BeinBottomSheet optionsSheet,
            @NonNull RecyclerView rvAccount) {
        this.rootView = rootView;
        this.bottomSheet = bottomSheet;
        this.btnChangePassword = btnChangePassword;
        this.cardContainer = cardContainer;
        this.changePasswordView = changePasswordView;
        this.changeUsernameView = changeUsernameView;
        this.editText = editText;
        this.etPassword = etPassword;
        this.loadingOverlay = loadingOverlay;
        this.multiLayout = multiLayout;
        this.optionsSheet = optionsSheet;
        this.rvAccount = rvAccount;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated with attachToParent false so that parent only provides layout params; when
        // attachToParent is true the view is added by hand below, which needs a non-null parent or
        // addView throws NullPointerException.
        View root = inflater.inflate(R.layout.fragment_account, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AccountBinding bind(@NonNull View rootView) {
        int id;
        // Labelled block: each lookup stores its id before searching, so after a break id still
        // names the view that was missing.
        missingId: {
            id = R.id.bottomSheet;
            BeinBottomSheet bottomSheet = ViewBindings.findChildViewById(rootView, id);
            if (bottomSheet == null) {
                break missingId;
            }
            id = R.id.btnChangePassword;
            MaterialButton btnChangePassword = ViewBindings.findChildViewById(rootView, id);
            if (btnChangePassword == null) {
                break missingId;
            }
            id = R.id.cardContainer;
            FrameLayout cardContainer = ViewBindings.findChildViewById(rootView, id);
            if (cardContainer == null) {
                break missingId;
            }
            id = R.id.changePasswordView;
            BeinBottomSheet changePasswordView = ViewBindings.findChildViewById(rootView, id);
            if (changePasswordView == null) {
                break missingId;
            }
            id = R.id.changeUsernameView;
            BeinBottomSheet changeUsernameView = ViewBindings.findChildViewById(rootView, id);
            if (changeUsernameView == null) {
                break missingId;
            }
            id = R.id.editText;
            TextInputEditText editText = ViewBindings.findChildViewById(rootView, id);
            if (editText == null) {
                break missingId;
            }
            id = R.id.etPassword;
            TextInputEditText etPassword = ViewBindings.findChildViewById(rootView, id);
            if (etPassword == null) {
                break missingId;
            }
            id = R.id.loadingOverlay;
            FrameLayout loadingOverlayRoot = ViewBindings.findChildViewById(rootView, id);
            if (loadingOverlayRoot == null) {
                break missingId;
            }
            id = R.id.container;
            // Searched inside the overlay root, not the screen root, so a view with this id
            // elsewhere on the screen does not count.
            FrameLayout container = ViewBindings.findChildViewById(loadingOverlayRoot, id);
            if (container == null) {
                break missingId;
            }
            id = R.id.multiLayout;
            FrameLayout multiLayout = ViewBindings.findChildViewById(rootView, id);
            if (multiLayout == null) {
                break missingId;
            }
            id = R.id.optionsSheet;
            BeinBottomSheet optionsSheet = ViewBindings.findChildViewById(rootView, id);
            if (optionsSheet == null) {
                break missingId;
            }
            id = R.id.rvAccount;
            RecyclerView rvAccount = ViewBindings.findChildViewById(rootView, id);
            if (rvAccount == null) {
                break missingId;
            }
            // Reached only when every lookup above found its view.
            return new AccountBinding((ConstraintLayout) rootView, bottomSheet, btnChangePassword, cardContainer, changePasswordView, changeUsernameView, editText, etPassword, new LoadingOverlay(loadingOverlayRoot, container), multiLayout, optionsSheet, rvAccount);
        }
        // getResourceName turns the numeric id into its readable package:type/name form for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
