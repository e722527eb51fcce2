/*
 * Inflates or wraps item_select_country and keeps its root row, the inner container, the flag
 * image and the country text. inflate has no attach flag and never adds the view to parent; it
 * uses parent only for layout params. bind needs container, ivCountry and tvCountry in that order
 * and throws on the first one it cannot find.
 */
package com.zalvara.connect.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvara.connect.R;

/**
 * View binding of item_select_country: one country row (flag and name) inside a container that
 * shows the selection.
 */
public final class ItemSelectCountryBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Unlike ItemCountryBinding, the container here is a child found by id, not the root itself,
     * so styling it leaves rootView as it was.
     */
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final ImageView ivCountry;

    @NonNull
    public final TextView tvCountry;

    private ItemSelectCountryBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
            @NonNull ImageView ivCountry, @NonNull TextView tvCountry) {
        this.rootView = rootView;
        this.container = container;
        this.ivCountry = ivCountry;
        this.tvCountry = tvCountry;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSelectCountryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // The parent may be null; then no layout params are produced, and the caller must supply
        // them when it adds the row.
        View root = inflater.inflate(R.layout.item_select_country, parent, false);
        return bind(root);
    }

    @NonNull
    public static ItemSelectCountryBinding bind(@NonNull View rootView) {
        int id;
        // With container present but ivCountry absent, id holds ivCountry at the break, so the
        // message names ivCountry.
        missingId: {
            id = R.id.container;
            LinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }
            id = R.id.ivCountry;
            ImageView ivCountry = ViewBindings.findChildViewById(rootView, id);
            if (ivCountry == null) {
                break missingId;
            }
            id = R.id.tvCountry;
            TextView tvCountry = ViewBindings.findChildViewById(rootView, id);
            if (tvCountry == null) {
                break missingId;
            }
            // The root cast requires a LinearLayout.
            return new ItemSelectCountryBinding((LinearLayout) rootView, container, ivCountry, tvCountry);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
