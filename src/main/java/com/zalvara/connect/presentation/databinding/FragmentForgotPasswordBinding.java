package com.zalvara.connect.presentation.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.android.billingclient.api.zzch;
import com.zalvara.connect.presentation.utils.custom_views.CustomFAB;
import com.zalvara.connect.presentation.utils.custom_views.CustomTopBar;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Holds a final reference to each view in this layout, each assigned once.
 */
public final class FragmentForgotPasswordBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CustomFAB containerFAB;

    @NonNull
    public final CustomTopBar cvTopMenu;

    @NonNull
    public final TextInputEditText etEmailOrPhoneNumber;

    @NonNull
    public final zzch loadingView;

    public FragmentForgotPasswordBinding(@NonNull ConstraintLayout rootView,
            @NonNull CustomFAB containerFAB, @NonNull CustomTopBar cvTopMenu,
            @NonNull TextInputEditText etEmailOrPhoneNumber, @NonNull zzch loadingView) {
        this.rootView = rootView;
        this.containerFAB = containerFAB;
        this.cvTopMenu = cvTopMenu;
        this.etEmailOrPhoneNumber = etEmailOrPhoneNumber;
        this.loadingView = loadingView;
    }

    /**
     * Returns the stored rootView on every call.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
