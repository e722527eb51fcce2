/*
 * Gathers the home screen's views into one object: the list, its shimmer placeholder, the
 * pull-to-refresh container, tabs, pager, showcase progress and a loading overlay. inflate builds
 * the tree from fragment_home and passes it to bind, which looks each view up under the root.
 * Seven views must be present or bind throws, while the app bar and the collapsing container are
 * only taken if present. The loading FrameLayout is wrapped in a MergedViewBinding before
 * construction, so callers reach it through loadingView rather than as a raw view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.zalvara.connect.R;
import com.zalvara.connect.presentation.core.home.showcase.ShowcaseProgressContainerView;

/**
 * The home screen (fragment_home). The app bar and the header inside it are looked up without a
 * check, so a layout variant may leave them out (they are null then).
 */
public final class HomeFragmentBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    @Nullable
    public final AppBarLayout appBar;

    @Nullable
    public final ConstraintLayout collapsingContainer;

    /**
     * The progress overlay shown while the list reloads; its child is the progress container.
     */
    @NonNull
    public final MergedViewBinding loadingView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ShimmerFrameLayout shimmerLayout;

    @NonNull
    public final ShowcaseProgressContainerView showcaseProgress;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Public, so a caller holding the views can build the binding directly. No null check happens
     * here, so the non-null contract on the required views then rests on the caller.
     */
    public HomeFragmentBinding(@NonNull CoordinatorLayout rootView, @Nullable AppBarLayout appBar,
            @Nullable ConstraintLayout collapsingContainer, @NonNull MergedViewBinding loadingView,
            @NonNull RecyclerView recyclerView, @NonNull ShimmerFrameLayout shimmerLayout,
            @NonNull ShowcaseProgressContainerView showcaseProgress,
            @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TabLayout tabLayout,
            @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.collapsingContainer = collapsingContainer;
        this.loadingView = loadingView;
        this.recyclerView = recyclerView;
        this.shimmerLayout = shimmerLayout;
        this.showcaseProgress = showcaseProgress;
        this.swipeRefresh = swipeRefresh;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience overload with no parent: the root gets no layout params from a container and
        // is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated detached even when attachToParent is true. The parent only supplies layout
        // params here, and the addView below attaches the root, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeFragmentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // These two lookups skip both the null check and the id assignment. A missing app bar
            // or container therefore neither throws nor changes the id reported in the error
            // message.
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, R.id.appBar);
            ConstraintLayout collapsingContainer = ViewBindings.findChildViewById(rootView, R.id.collapsingContainer);

            id = R.id.loadingView;
            FrameLayout loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }
            // The same FrameLayout is given as both view arguments of MergedViewBinding; this
            // wrapper is only created once the overlay has been found.
            MergedViewBinding binding_loadingView = new MergedViewBinding(0, loadingView, loadingView);

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.shimmerLayout;
            ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
            if (shimmerLayout == null) {
                break missingId;
            }

            id = R.id.showcaseProgress;
            ShowcaseProgressContainerView showcaseProgress = ViewBindings.findChildViewById(rootView, id);
            if (showcaseProgress == null) {
                break missingId;
            }

            id = R.id.swipeRefresh;
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) {
                break missingId;
            }

            id = R.id.tabLayout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // This cast fails with a ClassCastException unless the inflated root is a
            // CoordinatorLayout.
            return new HomeFragmentBinding((CoordinatorLayout) rootView, appBar, collapsingContainer,
                    binding_loadingView, recyclerView, shimmerLayout, showcaseProgress, swipeRefresh,
                    tabLayout, viewPager);
        }
        // Only reached through a break, and id then names the failed lookup. Checks run in the
        // order written, so with recyclerView and tabLayout both absent the message names
        // recyclerView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
