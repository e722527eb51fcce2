/*
 * Holds three MaterialButtons under a LinearLayout root, all supplied by the caller. getRoot
 * returns that LinearLayout, so unlike most sibling bindings the root here is not a
 * ConstraintLayout.
 */
package com.zalvara.connect.presentation.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class FragmentFavoritesBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final MaterialButton buttonEpg;

    @NonNull
    public final MaterialButton buttonLive;

    @NonNull
    public final MaterialButton buttonVod;

    /**
     * Only assigns the root and the three buttons. No view lookup happens.
     */
    public FragmentFavoritesBinding(@NonNull LinearLayout rootView,
            @NonNull MaterialButton buttonEpg, @NonNull MaterialButton buttonLive,
            @NonNull MaterialButton buttonVod) {
        this.rootView = rootView;
        this.buttonEpg = buttonEpg;
        this.buttonLive = buttonLive;
        this.buttonVod = buttonVod;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
