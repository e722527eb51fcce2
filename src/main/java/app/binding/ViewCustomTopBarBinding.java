/*
 * Binds the four child views of the top bar layout under its ConstraintLayout root. inflate
 * creates the layout and passes it to bind. bind looks the children up in a fixed order and throws
 * a NullPointerException naming the first id it does not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvara.connect.R;

/**
 * Binding of view_custom_top_bar, the layout CustomTopBar wraps.
 */
public final class ViewCustomTopBarBinding implements ViewBinding {
    /**
     * Public here, and also returned by getRoot.
     */
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final CardView cvSkip;
    @NonNull
    public final TextView headerText;
    @NonNull
    public final ImageButton ivBackButton;
    @NonNull
    public final ImageView ivCloseButton;

    private ViewCustomTopBarBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cvSkip,
            @NonNull TextView headerText, @NonNull ImageButton ivBackButton,
            @NonNull ImageView ivCloseButton) {
        this.rootView = rootView;
        this.cvSkip = cvSkip;
        this.headerText = headerText;
        this.ivBackButton = ivBackButton;
        this.ivCloseButton = ivCloseButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewCustomTopBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching so the parent's layout params apply, then adds the view only
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.view_custom_top_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewCustomTopBarBinding bind(@NonNull View rootView) {
        // Each nested lookup runs only if the previous one succeeded. id always holds the last id
        // tried, so it names the missing view when any check fails.
        int id = R.id.cvSkip;
        CardView cvSkip = ViewBindings.findChildViewById(rootView, id);
        if (cvSkip != null) {
            id = R.id.headerText;
            TextView headerText = ViewBindings.findChildViewById(rootView, id);
            if (headerText != null) {
                id = R.id.ivBackButton;
                ImageButton ivBackButton = ViewBindings.findChildViewById(rootView, id);
                if (ivBackButton != null) {
                    id = R.id.ivCloseButton;
                    ImageView ivCloseButton = ViewBindings.findChildViewById(rootView, id);
                    if (ivCloseButton != null) {
                        // Reached only when all four views were found. The root must be a
                        // ConstraintLayout or this cast throws.
                        return new ViewCustomTopBarBinding((ConstraintLayout) rootView, cvSkip, headerText,
                                ivBackButton, ivCloseButton);
                    }
                }
            }
        }
        // Converts the failed id to its resource name, for example the entry for R.id.headerText
        // if the header was missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
