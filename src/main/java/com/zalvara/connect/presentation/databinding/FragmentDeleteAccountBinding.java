package com.zalvara.connect.presentation.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.android.billingclient.api.zzch;
import com.zalvara.connect.presentation.utils.custom_views.BeinTextView;
import com.zalvara.connect.presentation.utils.custom_views.CustomTopBar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Holds a final reference to each view in this layout. These references keep the whole view tree
 * alive for as long as the binding is held.
 */
public final class FragmentDeleteAccountBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton btnChangedMyMind;

    @NonNull
    public final MaterialButton btnDeleteAccount;

    @NonNull
    public final CustomTopBar cvTopMenu;

    @NonNull
    public final TextInputEditText etDeleteText;

    @NonNull
    public final zzch loadingView;

    @NonNull
    public final BeinTextView tvDeleteText;

    /**
     * The two MaterialButton arguments are told apart only by position. Passing them in the other
     * order compiles and swaps the buttons.
     */
    public FragmentDeleteAccountBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialButton btnChangedMyMind, @NonNull MaterialButton btnDeleteAccount,
            @NonNull CustomTopBar cvTopMenu, @NonNull TextInputEditText etDeleteText,
            @NonNull zzch loadingView, @NonNull BeinTextView tvDeleteText) {
        this.rootView = rootView;
        this.btnChangedMyMind = btnChangedMyMind;
        this.btnDeleteAccount = btnDeleteAccount;
        this.cvTopMenu = cvTopMenu;
        this.etDeleteText = etDeleteText;
        this.loadingView = loadingView;
        this.tvDeleteText = tvDeleteText;
    }

    /**
     * Returns the rootView passed to the constructor, unchanged.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
