package com.zalvara.connect.presentation.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.navigation.NavArgsLazy;
import androidx.viewbinding.ViewBinding;

import com.zalvara.connect.presentation.utils.custom_views.BeinTextView;

/**
 * Holds the subscription complete screen. Its two buttons share one type, and its two text views
 * share another.
 */
public final class FragmentCompleteSubscriptionBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final NavArgsLazy btnStartBrowsing;

    @NonNull
    public final NavArgsLazy btnViewPackages;

    @NonNull
    public final BeinTextView btvWelcome;

    @NonNull
    public final BeinTextView btvWelcomeInfo;

    /**
     * btnStartBrowsing and btnViewPackages share a type, as do btvWelcome and btvWelcomeInfo. Only
     * the argument order keeps each pair apart.
     */
    public FragmentCompleteSubscriptionBinding(@NonNull ConstraintLayout rootView, @NonNull NavArgsLazy btnStartBrowsing, @NonNull NavArgsLazy btnViewPackages, @NonNull BeinTextView btvWelcome, @NonNull BeinTextView btvWelcomeInfo) {
        this.rootView = rootView;
        this.btnStartBrowsing = btnStartBrowsing;
        this.btnViewPackages = btnViewPackages;
        this.btvWelcome = btvWelcome;
        this.btvWelcomeInfo = btvWelcomeInfo;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
