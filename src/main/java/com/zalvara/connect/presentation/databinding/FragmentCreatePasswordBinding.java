/*
 * Holds eleven final references for a create-password screen: a FAB, a top bar, the password
 * field, three image and text pairs, and a progress view. The constructor stores each as passed,
 * and getRoot returns the root ConstraintLayout. Nothing here inflates, looks up or validates the
 * views.
 */
package com.zalvara.connect.presentation.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalvara.connect.presentation.utils.custom_views.CustomFAB;
import com.zalvara.connect.presentation.utils.custom_views.CustomTopBar;
import com.google.android.material.textfield.TextInputEditText;

public final class FragmentCreatePasswordBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CustomFAB containerFAB;

    @NonNull
    public final CustomTopBar cvTopMenu;

    @NonNull
    public final TextInputEditText etPassword;

    @NonNull
    public final ImageView ivCharacters;

    @NonNull
    public final ImageView ivOneNumber;

    @NonNull
    public final ImageView ivUppercase;

    @NonNull
    public final TextView tvCharacters;

    @NonNull
    public final TextView tvOneNumber;

    @NonNull
    public final TextView tvUpperCase;

    /**
     * Typed as a plain View, so any view kind can be stored here.
     */
    @NonNull
    public final View viewProgress;

    /**
     * Copies each argument into its field in order; no null check is made.
     */
    public FragmentCreatePasswordBinding(@NonNull ConstraintLayout rootView, @NonNull CustomFAB containerFAB, @NonNull CustomTopBar cvTopMenu, @NonNull TextInputEditText etPassword, @NonNull ImageView ivCharacters, @NonNull ImageView ivOneNumber, @NonNull ImageView ivUppercase, @NonNull TextView tvCharacters, @NonNull TextView tvOneNumber, @NonNull TextView tvUpperCase, @NonNull View viewProgress) {
        this.rootView = rootView;
        this.containerFAB = containerFAB;
        this.cvTopMenu = cvTopMenu;
        this.etPassword = etPassword;
        this.ivCharacters = ivCharacters;
        this.ivOneNumber = ivOneNumber;
        this.ivUppercase = ivUppercase;
        this.tvCharacters = tvCharacters;
        this.tvOneNumber = tvOneNumber;
        this.tvUpperCase = tvUpperCase;
        this.viewProgress = viewProgress;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
