package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * Binding of BeinPager's merge layout (view_bein_pager, kind 4): the separator line, the tab row
 * and the pager, looked up by BeinPager itself; the root is the pager view.
 */
public final class PagerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final View separatorView;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final ViewPager2 vpPlayers;
    public final int kind;

    public PagerBinding(int kind, @NonNull ConstraintLayout rootView, @NonNull View separatorView,
            @NonNull TabLayout tabLayout, @NonNull ViewPager2 vpPlayers) {
        this.kind = kind;
        this.rootView = rootView;
        this.separatorView = separatorView;
        this.tabLayout = tabLayout;
        this.vpPlayers = vpPlayers;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
