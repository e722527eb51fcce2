package com.zalvara.connect.presentation.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.android.billingclient.api.zzch;
import com.zalvara.connect.presentation.utils.custom_views.CustomTopBar;

/**
 * Holds the communication language screen. It matches FragmentCommunicationBinding in shape, but
 * the list field is named rvLanguage.
 */
public final class FragmentCommunicationLanguageFragmentBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CustomTopBar cvTopMenu;

    @NonNull
    public final FrameLayout extraLeftSideView;

    @NonNull
    public final zzch loadingView;

    @NonNull
    public final RecyclerView rvLanguage;

    /**
     * Parameter order matches the fields. getRoot returns the ConstraintLayout root.
     */
    public FragmentCommunicationLanguageFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull CustomTopBar cvTopMenu, @NonNull FrameLayout extraLeftSideView, @NonNull zzch loadingView, @NonNull RecyclerView rvLanguage) {
        this.rootView = rootView;
        this.cvTopMenu = cvTopMenu;
        this.extraLeftSideView = extraLeftSideView;
        this.loadingView = loadingView;
        this.rvLanguage = rvLanguage;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
