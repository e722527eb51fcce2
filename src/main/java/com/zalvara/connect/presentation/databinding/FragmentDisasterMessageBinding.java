/*
 * Binds the fragment_disaster_message layout, whose R class comes from com.zalvara.connect rather
 * than the apac package used by several sibling bindings. inflate builds the tree and calls bind.
 * bind resolves a button, a RecyclerView and two TextViews by id and returns them in an immutable
 * holder, or throws when one is not found.
 */
package com.zalvara.connect.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvara.connect.R;

import com.google.android.material.button.MaterialButton;

public final class FragmentDisasterMessageBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton btnAction;

    @NonNull
    public final RecyclerView rvCountry;

    @NonNull
    public final TextView tvMessage;

    @NonNull
    public final TextView tvTitle;

    public FragmentDisasterMessageBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialButton btnAction, @NonNull RecyclerView rvCountry,
            @NonNull TextView tvMessage, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnAction = btnAction;
        this.rvCountry = rvCountry;
        this.tvMessage = tvMessage;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static FragmentDisasterMessageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached, so parent only supplies layout params. The view is attached just
        // below when attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_disaster_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDisasterMessageBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // A failed lookup breaks out here with id still set to that view's id. The return inside
        // the block runs only when all four views are found.
        missingId: {
            id = R.id.btnAction;
            MaterialButton btnAction = ViewBindings.findChildViewById(rootView, id);
            if (btnAction == null) {
                break missingId;
            }

            id = R.id.rvCountry;
            RecyclerView rvCountry = ViewBindings.findChildViewById(rootView, id);
            if (rvCountry == null) {
                break missingId;
            }

            id = R.id.tvMessage;
            TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvMessage == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new FragmentDisasterMessageBinding((ConstraintLayout) rootView, btnAction,
                    rvCountry, tvMessage, tvTitle);
        }
        // Example: a layout without tvMessage breaks at the third lookup, so tvTitle is never
        // searched and the exception names tvMessage's resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
