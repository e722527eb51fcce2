/*
 * Holds typed references to the views of the change-user-info screen, so callers need no
 * findViewById. inflate builds the layout and hands its root to bind. bind looks up each required
 * child by id and binds the nested loading slot through ContentSlot.bind. It then either returns
 * one binding holding all of them or throws, naming the first id it could not find. Every field is
 * final and set once in the private constructor, so a binding only exists when every view was
 * found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.zalvara.connect.R;
import com.zalvara.connect.presentation.utils.custom_views.BeinTextView;
import com.zalvara.connect.presentation.utils.custom_views.CustomTopBar;

/**
 * View binding of fragment_change_user_info as UpdateUserInfoFragment and its click listener use it: the top bar, the account card frame, two inputs, the message, the submit button and the loading slot.
 */
public final class ChangeUserInfoBinding implements ViewBinding {
    /**
     * Root of the inflated layout, returned by getRoot. bind casts the view it is given to
     * ConstraintLayout, so a root of another type fails with ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Not a raw view but the nested binding for the included slot; reach the loading frame through
     * contentSlot.progressContainer.
     */
    @NonNull
    public final ContentSlot contentSlot;

    @NonNull
    public final TextInputEditText emailInput;

    @NonNull
    public final TextInputEditText etInputSecond;

    @NonNull
    public final FrameLayout formFrame;

    @NonNull
    public final BeinTextView messageText;

    @NonNull
    public final MaterialButton submitButton;

    @NonNull
    public final CustomTopBar topBar;

    /** The included contentSlot layout. */
    public static final class ContentSlot implements ViewBinding {
        /**
         * The included slot's own root. ContentSlot.bind casts the view found under
         * R.id.contentSlot to FrameLayout.
         */
        @NonNull
        private final FrameLayout rootView;

        @NonNull
        public final FrameLayout progressContainer;

        private ContentSlot(@NonNull FrameLayout rootView, @NonNull FrameLayout progressContainer) {
            this.rootView = rootView;
            this.progressContainer = progressContainer;
        }

        @Override
        @NonNull
        public FrameLayout getRoot() {
            return rootView;
        }

        /**
         * Searches below rootView for progressContainer and wraps both views in a ContentSlot. On
         * a miss it throws here, so the outer bind stops with this id in its message rather than
         * one of its own.
         */
        @NonNull
        public static ContentSlot bind(@NonNull View rootView) {
            int id;
            // The labelled block lets the failed lookup jump to the shared error path, with id
            // still holding the id last tried.
            missingId: {
                id = R.id.progressContainer;
                FrameLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
                if (progressContainer == null) {
                    break missingId;
                }
                return new ContentSlot((FrameLayout) rootView, progressContainer);
            }
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
    }

    private ChangeUserInfoBinding(@NonNull ConstraintLayout rootView,
            @NonNull ContentSlot contentSlot,
            @NonNull TextInputEditText emailInput,
            @NonNull TextInputEditText etInputSecond,
            @NonNull FrameLayout formFrame,
            @NonNull BeinTextView messageText,
            @NonNull MaterialButton submitButton,
            @NonNull CustomTopBar topBar) {
        this.rootView = rootView;
        this.contentSlot = contentSlot;
        this.emailInput = emailInput;
        this.etInputSecond = etInputSecond;
        this.formFrame = formFrame;
        this.messageText = messageText;
        this.submitButton = submitButton;
        this.topBar = topBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChangeUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from a container until
        // something adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChangeUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed so the root takes its layout params from it; attaching is left to
        // the check below, which adds the view only when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_change_user_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChangeUserInfoBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id before searching, so a break leaves id naming exactly the view that
        // was absent. Lookups run in the order written, and the first missing one is the one
        // reported.
        missingId: {
            id = R.id.contentSlot;
            View contentSlot = ViewBindings.findChildViewById(rootView, id);
            if (contentSlot == null) {
                break missingId;
            }
            // Binds the nested slot at once; a missing progressContainer throws from
            // ContentSlot.bind before emailInput is even searched.
            ContentSlot binding_contentSlot = ContentSlot.bind(contentSlot);
            id = R.id.emailInput;
            TextInputEditText emailInput = ViewBindings.findChildViewById(rootView, id);
            if (emailInput == null) {
                break missingId;
            }
            id = R.id.etInputSecond;
            TextInputEditText etInputSecond = ViewBindings.findChildViewById(rootView, id);
            if (etInputSecond == null) {
                break missingId;
            }
            id = R.id.formFrame;
            FrameLayout formFrame = ViewBindings.findChildViewById(rootView, id);
            if (formFrame == null) {
                break missingId;
            }
            id = R.id.messageText;
            BeinTextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }
            id = R.id.submitButton;
            MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }
            id = R.id.topBar;
            CustomTopBar topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }
            // Reached only when all seven children were found.
            return new ChangeUserInfoBinding((ConstraintLayout) rootView, binding_contentSlot, emailInput, etInputSecond, formFrame, messageText, submitButton, topBar);
        }
        // getResourceName yields the full package:type/entry name, so a missing topBar gives a
        // message ending in id/topBar.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
