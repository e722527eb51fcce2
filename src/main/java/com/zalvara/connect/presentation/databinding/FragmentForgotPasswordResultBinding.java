package com.zalvara.connect.presentation.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalvara.connect.presentation.utils.custom_views.BeinTextView;
import com.google.android.material.button.MaterialButton;

/**
 * Holds final references to the result screen's views.
 */
public final class FragmentForgotPasswordResultBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton btnResult;

    @NonNull
    public final ImageView ivResultIcon;

    @NonNull
    public final BeinTextView tvForgotPasswordHelperText;

    @NonNull
    public final BeinTextView tvForgotPasswordText;

    /**
     * Both text arguments are BeinTextView, with the helper text first. Swapping them compiles but
     * shows each string in the other view.
     */
    public FragmentForgotPasswordResultBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialButton btnResult, @NonNull ImageView ivResultIcon,
            @NonNull BeinTextView tvForgotPasswordHelperText,
            @NonNull BeinTextView tvForgotPasswordText) {
        this.rootView = rootView;
        this.btnResult = btnResult;
        this.ivResultIcon = ivResultIcon;
        this.tvForgotPasswordHelperText = tvForgotPasswordHelperText;
        this.tvForgotPasswordText = tvForgotPasswordText;
    }

    /**
     * Returns the stored rootView unchanged.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
