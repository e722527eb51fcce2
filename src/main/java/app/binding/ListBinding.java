/*
 * Collects the views of the favorites-selection screen into one object: inflate creates the tree
 * detached, attaches it only on request, then bind resolves every view. Required views are checked
 * one by one, and the first absent one raises a NullPointerException naming its id. The tab text,
 * icon and indicator views are looked up without a check and stay null when the layout lacks them.
 * The loading overlay is read as a nested pair, its progress bar found under the overlay's root,
 * and kept in a ClProgress holder.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvara.connect.R;
import com.zalvara.connect.presentation.utils.custom_views.BeinPager;
import com.zalvara.connect.presentation.utils.custom_views.CustomTopBar;

/**
 * View binding of fragment_select_favorites: top bar, header and search row, the competition and
 * team tabs (text, icon and indicator of each; optional), the pager of the two pages, the pick
 * list, the bottom panel of picks (count, strip, confirm) and the loading overlay (clProgress).
 */
public final class ListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final BeinPager beinPager;

    @NonNull
    public final ConstraintLayout clBottomSelected;

    @NonNull
    public final ClProgress clProgress;

    @NonNull
    public final ConstraintLayout clSearch;

    @NonNull
    public final CustomTopBar customTopBar;

    @Nullable
    public final View firstTabIndicator;

    @Nullable
    public final ImageView ivFirstTab;

    @Nullable
    public final ImageView ivSecondTab;

    @NonNull
    public final RecyclerView rvBottomSelected;

    @NonNull
    public final RecyclerView rvSelectFavorites;

    @Nullable
    public final View secondTabIndicator;

    @NonNull
    public final TextView tvConfirm;

    @Nullable
    public final TextView tvFirstTab;

    @NonNull
    public final TextView tvHeader;

    @Nullable
    public final TextView tvSecondTab;

    @NonNull
    public final TextView tvSelectedCount;

    /** The included loading overlay. */
    public static final class ClProgress {
        @NonNull
        public final FrameLayout root;

        @NonNull
        public final ProgressBar loading;

        /**
         * bind passes the pair it found, with the bar searched under the overlay root rather than
         * across the whole screen.
         */
        public ClProgress(@NonNull FrameLayout root, @NonNull ProgressBar loading) {
            this.root = root;
            this.loading = loading;
        }
    }

    private ListBinding(@NonNull ConstraintLayout rootView, @NonNull BeinPager beinPager,
            @NonNull ConstraintLayout clBottomSelected, @NonNull ClProgress clProgress,
            @NonNull ConstraintLayout clSearch, @NonNull CustomTopBar customTopBar,
            @Nullable View firstTabIndicator, @Nullable ImageView ivFirstTab,
            @Nullable ImageView ivSecondTab, @NonNull RecyclerView rvBottomSelected,
            @NonNull RecyclerView rvSelectFavorites, @Nullable View secondTabIndicator,
            @NonNull TextView tvConfirm, @Nullable TextView tvFirstTab, @NonNull TextView tvHeader,
            @Nullable TextView tvSecondTab, @NonNull TextView tvSelectedCount) {
        this.rootView = rootView;
        this.beinPager = beinPager;
        this.clBottomSelected = clBottomSelected;
        this.clProgress = clProgress;
        this.clSearch = clSearch;
        this.customTopBar = customTopBar;
        this.firstTabIndicator = firstTabIndicator;
        this.ivFirstTab = ivFirstTab;
        this.ivSecondTab = ivSecondTab;
        this.rvBottomSelected = rvBottomSelected;
        this.rvSelectFavorites = rvSelectFavorites;
        this.secondTabIndicator = secondTabIndicator;
        this.tvConfirm = tvConfirm;
        this.tvFirstTab = tvFirstTab;
        this.tvHeader = tvHeader;
        this.tvSecondTab = tvSecondTab;
        this.tvSelectedCount = tvSelectedCount;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root is neither attached nor given layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attach false keeps the parent only as a source of layout params; addView
        // below does the attaching once.
        View root = inflater.inflate(R.layout.fragment_select_favorites, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListBinding bind(@NonNull View rootView) {
        int id;
        // id holds the id of the current required lookup, so a break leaves it naming the missing
        // view: a layout without tvConfirm exits with id = R.id.tvConfirm and the message names
        // that resource.
        missingId: {
            id = R.id.beinPager;
            BeinPager beinPager = ViewBindings.findChildViewById(rootView, id);
            if (beinPager == null) {
                break missingId;
            }
            id = R.id.clBottomSelected;
            ConstraintLayout clBottomSelected = ViewBindings.findChildViewById(rootView, id);
            if (clBottomSelected == null) {
                break missingId;
            }
            id = R.id.clProgress;
            // The overlay root must be a FrameLayout; a view of another type under this id fails
            // the assignment with ClassCastException.
            FrameLayout clProgressRoot = ViewBindings.findChildViewById(rootView, id);
            if (clProgressRoot == null) {
                break missingId;
            }
            id = R.id.progressBar;
            // The progress bar is searched only inside the overlay root, so a progressBar
            // elsewhere on the screen does not satisfy this check.
            ProgressBar loading = ViewBindings.findChildViewById(clProgressRoot, id);
            if (loading == null) {
                break missingId;
            }
            id = R.id.clSearch;
            ConstraintLayout clSearch = ViewBindings.findChildViewById(rootView, id);
            if (clSearch == null) {
                break missingId;
            }
            id = R.id.customTopBar;
            CustomTopBar customTopBar = ViewBindings.findChildViewById(rootView, id);
            if (customTopBar == null) {
                break missingId;
            }
            // These optional lookups leave id untouched and never break, so a layout without the
            // tab row still binds and these three fields are null; callers must check them before
            // use.
            View firstTabIndicator = ViewBindings.findChildViewById(rootView, R.id.firstTabIndicator);
            ImageView ivFirstTab = ViewBindings.findChildViewById(rootView, R.id.ivFirstTab);
            ImageView ivSecondTab = ViewBindings.findChildViewById(rootView, R.id.ivSecondTab);
            id = R.id.rvBottomSelected;
            RecyclerView rvBottomSelected = ViewBindings.findChildViewById(rootView, id);
            if (rvBottomSelected == null) {
                break missingId;
            }
            id = R.id.rvSelectFavorites;
            RecyclerView rvSelectFavorites = ViewBindings.findChildViewById(rootView, id);
            if (rvSelectFavorites == null) {
                break missingId;
            }
            // Optional like the tab views above: absent means null, not an error.
            View secondTabIndicator = ViewBindings.findChildViewById(rootView, R.id.secondTabIndicator);
            id = R.id.tvConfirm;
            TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }
            // Optional; when missing, id still holds R.id.tvConfirm, which does no harm because no
            // break follows.
            TextView tvFirstTab = ViewBindings.findChildViewById(rootView, R.id.tvFirstTab);
            id = R.id.tvHeader;
            TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
            if (tvHeader == null) {
                break missingId;
            }
            // Optional; null when the layout has no second tab text.
            TextView tvSecondTab = ViewBindings.findChildViewById(rootView, R.id.tvSecondTab);
            id = R.id.tvSelectedCount;
            TextView tvSelectedCount = ViewBindings.findChildViewById(rootView, id);
            if (tvSelectedCount == null) {
                break missingId;
            }
            // The ClProgress holder is built only after both overlay views are found, and the root
            // cast throws ClassCastException if the bound view is not a ConstraintLayout.
            return new ListBinding((ConstraintLayout) rootView, beinPager, clBottomSelected,
                    new ClProgress(clProgressRoot, loading), clSearch, customTopBar,
                    firstTabIndicator, ivFirstTab, ivSecondTab, rvBottomSelected,
                    rvSelectFavorites, secondTabIndicator, tvConfirm, tvFirstTab, tvHeader,
                    tvSecondTab, tvSelectedCount);
        }
        // getResourceName turns the numeric id into its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
