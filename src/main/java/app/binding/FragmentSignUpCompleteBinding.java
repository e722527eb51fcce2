/*
 * Binds the sign-up confirmation layout. inflate builds it; bind looks up the footer frame, the
 * button inside that frame, the title and the top bar. It returns them as one binding, or throws
 * with the name of the first id it cannot find. The footer is kept as a small BtnFooter holder
 * with its frame and button, not as flat fields.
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
import com.zalvara.connect.presentation.utils.custom_views.CustomTopBar;

/**
 * View binding of fragment_sign_up_complete (SignUpCompleteFragment): top bar, the confirmation
 * title and the footer button (btnFooter: its frame and the button in it).
 */
public final class FragmentSignUpCompleteBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final BtnFooter btnFooter;

    @NonNull
    public final TextView title;

    @NonNull
    public final CustomTopBar topBar;

    /** The included footer button. */
    public static final class BtnFooter {
        /**
         * The footer's frame, found under R.id.btnFooter.
         */
        @NonNull
        public final FrameLayout root;

        /**
         * Declared as View although bind finds it as a TextView, so text calls need a cast.
         */
        @NonNull
        public final View btnInstance;

        /**
         * Package-private, so only code in app.binding builds a BtnFooter; here that is bind.
         */
        BtnFooter(@NonNull FrameLayout root, @NonNull View btnInstance) {
            this.root = root;
            this.btnInstance = btnInstance;
        }
    }

    private FragmentSignUpCompleteBinding(@NonNull ConstraintLayout rootView, @NonNull BtnFooter btnFooter,
            @NonNull TextView title, @NonNull CustomTopBar topBar) {
        this.rootView = rootView;
        this.btnFooter = btnFooter;
        this.title = title;
        this.topBar = topBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSignUpCompleteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent supplies layout params only; attaching happens below when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.fragment_sign_up_complete, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSignUpCompleteBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.btnFooter;
            FrameLayout btnFooter = ViewBindings.findChildViewById(rootView, id);
            if (btnFooter == null) {
                break missingId;
            }
            // Searched inside the footer frame, not the whole root, so a view with this id
            // elsewhere in the layout is not picked up. This is why the footer must be found
            // first.
            id = R.id.btnInstance;
            TextView btnInstance = ViewBindings.findChildViewById(btnFooter, id);
            if (btnInstance == null) {
                break missingId;
            }
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.topBar;
            CustomTopBar topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }
            // Pairs the footer frame and its button into a BtnFooter. The root cast fails for any
            // root that is not a ConstraintLayout.
            return new FragmentSignUpCompleteBinding((ConstraintLayout) rootView, new BtnFooter(btnFooter, btnInstance),
                    title, topBar);
        }
        // Names the failing id, e.g. a footer without its button gives a message ending in
        // id/btnInstance.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
