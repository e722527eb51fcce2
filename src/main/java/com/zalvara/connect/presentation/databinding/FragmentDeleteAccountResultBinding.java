package com.zalvara.connect.presentation.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.android.billingclient.api.zzch;
import com.zalvara.connect.presentation.utils.custom_views.BeinTextView;
import com.google.android.material.button.MaterialButton;

/**
 * Holds a final reference to each view in this layout, each assigned once in the constructor.
 */
public final class FragmentDeleteAccountResultBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton btnResult;

    @NonNull
    public final ImageView ivResultIcon;

    @NonNull
    public final zzch loadingView;

    @NonNull
    public final BeinTextView tvDeleteHeader;

    @NonNull
    public final BeinTextView tvDeleteText;

    /**
     * tvDeleteHeader and tvDeleteText are both BeinTextView and bind by position, so reversing
     * them compiles but swaps the header and body text.
     */
    public FragmentDeleteAccountResultBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialButton btnResult, @NonNull ImageView ivResultIcon,
            @NonNull zzch loadingView, @NonNull BeinTextView tvDeleteHeader,
            @NonNull BeinTextView tvDeleteText) {
        this.rootView = rootView;
        this.btnResult = btnResult;
        this.ivResultIcon = ivResultIcon;
        this.loadingView = loadingView;
        this.tvDeleteHeader = tvDeleteHeader;
        this.tvDeleteText = tvDeleteText;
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
