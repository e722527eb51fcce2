/*
 * Binds a ConstraintLayout root to a top bar, a card container binding, a ContainerBinding, a
 * date-picker RecyclerView, two text views and a divider. All of these come from the caller, and
 * getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cards.CardContainerBinding;

import com.zalvara.connect.presentation.utils.custom_views.CustomTopBar;

public final class TopBarListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ContainerBinding container;

    @NonNull
    public final TextView dateTextView;

    @NonNull
    public final TextView titleTextView;

    @NonNull
    public final View divider;

    @NonNull
    public final RecyclerView headerDatePickerRv;

    @NonNull
    public final CardContainerBinding headerNavigationCardContainer;

    @NonNull
    public final CustomTopBar topBar;

    /**
     * Parameter order differs from field order. dateTextView and titleTextView share the TextView
     * type, so the compiler will not catch them being passed in swapped order.
     */
    public TopBarListBinding(@NonNull ConstraintLayout rootView,
            @NonNull CardContainerBinding headerNavigationCardContainer,
            @NonNull CustomTopBar topBar, @NonNull ContainerBinding container,
            @NonNull RecyclerView headerDatePickerRv,
            @NonNull TextView dateTextView, @NonNull TextView titleTextView,
            @NonNull View divider) {
        this.rootView = rootView;
        this.container = container;
        this.dateTextView = dateTextView;
        this.titleTextView = titleTextView;
        this.divider = divider;
        this.headerDatePickerRv = headerDatePickerRv;
        this.headerNavigationCardContainer = headerNavigationCardContainer;
        this.topBar = topBar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
