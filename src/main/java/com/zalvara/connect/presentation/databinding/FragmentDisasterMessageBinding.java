package com.zalvara.connect.presentation.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Holds final references to the root, the action button and the list.
 */
public final class FragmentDisasterMessageBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton btnAction;

    @NonNull
    public final RecyclerView rvCountry;

    /**
     * Each argument is stored as given. Nothing here checks for null.
     */
    public FragmentDisasterMessageBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialButton btnAction, @NonNull RecyclerView rvCountry) {
        this.rootView = rootView;
        this.btnAction = btnAction;
        this.rvCountry = rvCountry;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
