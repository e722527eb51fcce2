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
 * Holds the communication screen. It has the same field types as
 * FragmentCommunicationLanguageFragmentBinding, but the list here is named rcCommunication.
 */
public final class FragmentCommunicationBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CustomTopBar cvTopMenu;

    @NonNull
    public final FrameLayout extraLeftSideView;

    @NonNull
    public final zzch loadingView;

    @NonNull
    public final RecyclerView rcCommunication;

    /**
     * Parameters follow field order, and every one is required to be non-null.
     */
    public FragmentCommunicationBinding(@NonNull ConstraintLayout rootView, @NonNull CustomTopBar cvTopMenu, @NonNull FrameLayout extraLeftSideView, @NonNull zzch loadingView, @NonNull RecyclerView rcCommunication) {
        this.rootView = rootView;
        this.cvTopMenu = cvTopMenu;
        this.extraLeftSideView = extraLeftSideView;
        this.loadingView = loadingView;
        this.rcCommunication = rcCommunication;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
