/*
 * Keeps typed references to the views of the edit-account sheet so callers skip repeated id
 * lookups. inflate creates the view tree from the layout and hands it to bind. bind looks up each
 * required view in a fixed order and wraps the included overlay in its own nested binding before
 * it builds the instance. The first id that cannot be found stops the lookup with a
 * NullPointerException naming that id, so a binding either exists with all fields filled or not at
 * all.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import com.zalvara.connect.presentation.utils.custom_views.CustomTopBar;

/**
 * View binding of fragment_bottom_sheet_edit_account_info as EditProfileFragment, its click listener and CallbackDispatcher (8) use it: the profile rows, the top bar, the password sheet with its input and button, the progress overlay.
 */
public final class FragmentBottomSheetEditAccountInfoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final BeinBottomSheet bottomSheet;

    @NonNull
    public final MaterialButton button;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextInputEditText input;

    @NonNull
    public final RecyclerView list;

    /**
     * A nested binding rather than a view: the overlay's own root is overlay.getRoot() and its
     * progress container is overlay.progressBarLayout.
     */
    @NonNull
    public final Overlay overlay;

    @NonNull
    public final CustomTopBar topBar;

    /** The included overlay layout. */
    public static final class Overlay implements ViewBinding {
        @NonNull
        private final FrameLayout rootView;

        @NonNull
        public final FrameLayout progressBarLayout;

        private Overlay(@NonNull FrameLayout rootView, @NonNull FrameLayout progressBarLayout) {
            this.rootView = rootView;
            this.progressBarLayout = progressBarLayout;
        }

        @Override
        @NonNull
        public FrameLayout getRoot() {
            return rootView;
        }

        /**
         * Needs rootView to be the overlay's FrameLayout root, or the cast below fails. Only
         * progressBarLayout is required, and if it is absent this throws the same missing-id
         * exception as the outer bind.
         */
        @NonNull
        public static Overlay bind(@NonNull View rootView) {
            int id;
            missingId: {
                id = R.id.progressBarLayout;
                FrameLayout progressBarLayout = ViewBindings.findChildViewById(rootView, id);
                if (progressBarLayout == null) {
                    break missingId;
                }
                return new Overlay((FrameLayout) rootView, progressBarLayout);
            }
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
    }

    /**
     * Private, so bind is the only way in, and bind calls it only after every lookup has
     * succeeded.
     */
    private FragmentBottomSheetEditAccountInfoBinding(@NonNull ConstraintLayout rootView,
            @NonNull BeinBottomSheet bottomSheet,
            @NonNull MaterialButton button,
            @NonNull ImageView image,
            @NonNull TextInputEditText input,
            @NonNull RecyclerView list,
            @NonNull Overlay overlay,
            @NonNull CustomTopBar topBar) {
        this.rootView = rootView;
        this.bottomSheet = bottomSheet;
        this.button = button;
        this.image = image;
        this.input = input;
        this.list = list;
        this.overlay = overlay;
        this.topBar = topBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBottomSheetEditAccountInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBottomSheetEditAccountInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attach false lets a non-null parent supply layout params to the root
        // without adding it; the explicit addView below then attaches only when asked.
        View root = inflater.inflate(R.layout.fragment_bottom_sheet_edit_account_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBottomSheetEditAccountInfoBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the lookup in progress, so a break leaves the failing id for the message
        // below; for example, with bottomSheet and button present but image absent, the exception
        // names the image id.
        missingId: {
            id = R.id.bottomSheet;
            BeinBottomSheet bottomSheet = ViewBindings.findChildViewById(rootView, id);
            if (bottomSheet == null) {
                break missingId;
            }
            id = R.id.button;
            MaterialButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }
            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }
            id = R.id.input;
            TextInputEditText input = ViewBindings.findChildViewById(rootView, id);
            if (input == null) {
                break missingId;
            }
            id = R.id.list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }
            id = R.id.overlay;
            View overlay = ViewBindings.findChildViewById(rootView, id);
            if (overlay == null) {
                break missingId;
            }
            // The overlay's inner view is checked here, before topBar: a layout lacking both fails
            // on progressBarLayout from Overlay.bind, not on topBar.
            Overlay binding_overlay = Overlay.bind(overlay);
            id = R.id.topBar;
            CustomTopBar topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }
            // The cast requires rootView to be this layout's ConstraintLayout root, as inflate
            // supplies it.
            return new FragmentBottomSheetEditAccountInfoBinding((ConstraintLayout) rootView, bottomSheet, button, image, input, list, binding_overlay, topBar);
        }
        // getResourceName turns the stored id into its package:id/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
