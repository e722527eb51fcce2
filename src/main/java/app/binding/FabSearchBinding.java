package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;


import com.zalvara.connect.presentation.utils.custom_views.CustomFAB;
import com.zalvara.connect.presentation.utils.custom_views.CustomTopBar;
import com.google.android.material.textfield.TextInputEditText;

/**
 * container is a nested binding, so its views are reached through it rather than directly.
 */
public final class FabSearchBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CustomFAB competitionFab;

    @NonNull
    public final ContainerBinding container;

    @NonNull
    public final View divider;

    @NonNull
    public final TextInputEditText searchEditText;

    @NonNull
    public final CustomTopBar topBar;

    /**
     * Parameter order differs from field order: topBar precedes searchEditText and container, and
     * divider comes last. Arguments are matched by position only.
     */
    public FabSearchBinding(@NonNull ConstraintLayout rootView,
            @NonNull CustomFAB competitionFab, @NonNull CustomTopBar topBar,
            @NonNull TextInputEditText searchEditText, @NonNull ContainerBinding container,
            @NonNull View divider) {
        this.rootView = rootView;
        this.competitionFab = competitionFab;
        this.container = container;
        this.divider = divider;
        this.searchEditText = searchEditText;
        this.topBar = topBar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
