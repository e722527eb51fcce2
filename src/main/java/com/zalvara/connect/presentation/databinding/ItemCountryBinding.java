/*
 * Turns item_country into a binding whose fields reach the flag image, the title text and the root
 * row. inflate never attaches the view; it uses the parent only for layout params and passes the
 * result to bind. bind looks up the two children in turn and fails with the resource name of the
 * missing id.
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
 * View binding of item_country: one country row (flag and name); the root is the clickable
 * container.
 */
public final class ItemCountryBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llContainer;

    @NonNull
    public final ImageView ivCountry;

    @NonNull
    public final TextView tvTitle;

    private ItemCountryBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llContainer,
            @NonNull ImageView ivCountry, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.llContainer = llContainer;
        this.ivCountry = ivCountry;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCountryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // With a null parent no layout params come from it. This overload has no attach flag, so
        // the caller always adds the view itself.
        View root = inflater.inflate(R.layout.item_country, parent, false);
        return bind(root);
    }

    @NonNull
    public static ItemCountryBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup leaves its id in id. For example, a layout with ivCountry but without
        // tvTitle reports tvTitle.
        missingId: {
            id = R.id.ivCountry;
            ImageView ivCountry = ViewBindings.findChildViewById(rootView, id);
            if (ivCountry == null) {
                break missingId;
            }
            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            // llContainer is not looked up by id. The root row fills both rootView and
            // llContainer, so a listener set on either lands on the same view.
            LinearLayout llContainer = (LinearLayout) rootView;
            return new ItemCountryBinding(llContainer, llContainer, ivCountry, tvTitle);
        }
        // getResourceName turns the int id into its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
