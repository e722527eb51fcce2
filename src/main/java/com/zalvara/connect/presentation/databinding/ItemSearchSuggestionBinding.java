/*
 * Inflates or wraps item_search_suggestion and holds its root, the row layout called footer, and
 * the label. inflate builds the view unattached, adds it to parent on request and passes it to
 * bind. bind requires footer, then label, and throws with the missing id's name.
 */
package com.zalvara.connect.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvara.connect.R;

/**
 * A suggestion row: the suggested text in a row to tap. (layout item_search_suggestion)
 */
public final class ItemSearchSuggestionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * Looked up among the root's children, so it is a separate LinearLayout from rootView.
     */
    @NonNull
    public final LinearLayout footer;
    @NonNull
    public final TextView label;

    private ItemSearchSuggestionBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout footer, @NonNull TextView label) {
        this.rootView = rootView;
        this.footer = footer;
        this.label = label;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSearchSuggestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_search_suggestion, parent, false);
        // attachToParent true with a null parent throws at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSearchSuggestionBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.footer;
            LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
            if (footer == null) {
                break missingId;
            }
            id = R.id.label;
            TextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }
            // The root must itself be a LinearLayout, or the cast throws ClassCastException.
            return new ItemSearchSuggestionBinding((LinearLayout) rootView, footer, label);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
