/*
 * Binds the horizontal on-air poster's seven required children, from the primaryView
 * ConstraintLayout to the titleText ProgressBar, under one root. inflate attaches the layout into
 * the parent and binds the parent, so getRoot returns that parent. getTxtProgramName exposes the
 * listView TextView under a second name. A missing child makes bind throw a NullPointerException
 * naming the first absent id.
 */
package com.zalvara.connect.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zalvara.connect.R;

/**
 * View binding of on_air_horizontal_poster.xml (generated form).
 */
public final class OnAirHorizontalPosterBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    @NonNull
    public final ConstraintLayout primaryView;

    @NonNull
    public final ImageView secondaryView;

    @NonNull
    public final LinearLayout contentGroup;

    @NonNull
    public final TextView listView;

    @NonNull
    public final TextView quaternaryView;

    @NonNull
    public final TextView tertiaryView;

    @NonNull
    public final ProgressBar titleText;

    private OnAirHorizontalPosterBinding(@NonNull View rootView, @NonNull ConstraintLayout primaryView, @NonNull ImageView secondaryView, @NonNull LinearLayout contentGroup, @NonNull TextView listView, @NonNull TextView quaternaryView, @NonNull TextView tertiaryView, @NonNull ProgressBar titleText) {
        this.rootView = rootView;
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
        this.contentGroup = contentGroup;
        this.listView = listView;
        this.quaternaryView = quaternaryView;
        this.tertiaryView = tertiaryView;
        this.titleText = titleText;
    }

    /** The program title, as the guide's long-press handler names it. */
    @NonNull
    public TextView getTxtProgramName() {
        // This is the same object as the public listView field, so text set through either
        // reference lands in one view.
        return listView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static OnAirHorizontalPosterBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // A null parent is rejected before anything is inflated, so nothing is attached and the
        // exception message is just parent.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.on_air_horizontal_poster, parent);
        return bind(parent);
    }

    @NonNull
    public static OnAirHorizontalPosterBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress; when a break leaves the block, it is the id of the
        // first view not found.
        int id;
        missingId: {
            id = R.id.primaryView;
            ConstraintLayout primaryView = ViewBindings.findChildViewById(rootView, id);
            if (primaryView == null) {
                break missingId;
            }

            id = R.id.secondaryView;
            ImageView secondaryView = ViewBindings.findChildViewById(rootView, id);
            if (secondaryView == null) {
                break missingId;
            }

            id = R.id.contentGroup;
            LinearLayout contentGroup = ViewBindings.findChildViewById(rootView, id);
            if (contentGroup == null) {
                break missingId;
            }

            id = R.id.listView;
            TextView listView = ViewBindings.findChildViewById(rootView, id);
            if (listView == null) {
                break missingId;
            }

            id = R.id.quaternaryView;
            TextView quaternaryView = ViewBindings.findChildViewById(rootView, id);
            if (quaternaryView == null) {
                break missingId;
            }

            id = R.id.tertiaryView;
            TextView tertiaryView = ViewBindings.findChildViewById(rootView, id);
            if (tertiaryView == null) {
                break missingId;
            }

            id = R.id.titleText;
            // findChildViewById is generic, so the result is cast to the declared class at this
            // assignment. A view of another class under this id fails with ClassCastException here
            // instead of breaking to the missing-view message.
            ProgressBar titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The (View) cast only restates the declared type; reaching this line means all seven
            // lookups returned non-null.
            return new OnAirHorizontalPosterBinding((View) rootView, primaryView, secondaryView, contentGroup, listView, quaternaryView, tertiaryView, titleText);
        }
        // This is reached only through a break. For example, a layout lacking quaternaryView fails
        // here with that view's resource name after primaryView, secondaryView, contentGroup and
        // listView were already found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
