/*
 * Binds the search screen: inflate builds the tree detached and attaches it on request, and bind
 * looks up twenty required views from an id array, failing on the first missing one with its
 * resource name. The found views travel to the constructor as an array whose indices match the id
 * order, and the constructor casts each slot to its field type. The search bar is kept under three
 * names, and its edit text, read from the bar's own binding, under two. Four more fields are
 * optional and are null when their views are absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.zalvara.connect.R;
import com.zalvara.connect.presentation.utils.custom_views.BeinPager;
import com.zalvara.connect.presentation.utils.custom_views.CustomSearchBar;

/**
 * Binding of the search screen (layout search_fragment). The search bar is one view that the
 * screen reaches as searchBar, searchLayout and cSearchBar; its edit text is etSearch and
 * searchEditText. llResultHeader, tvFoundResults, tvResultCount and suggestionShimmer are
 * optional.
 */
public final class SearchFragmentBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final BeinPager beinPager;
    @NonNull
    public final CustomSearchBar searchBar;
    @NonNull
    public final CustomSearchBar searchLayout;
    @NonNull
    public final CustomSearchBar cSearchBar;
    @NonNull
    public final EditText etSearch;
    @NonNull
    public final EditText searchEditText;
    @NonNull
    public final ConstraintLayout clRecentSearch;
    @NonNull
    public final ConstraintLayout datacontainer;
    @NonNull
    public final ConstraintLayout mainContainer;
    @NonNull
    public final ImageButton ibClear;
    @NonNull
    public final ImageButton ivBackButton;
    @NonNull
    public final LinearLayout llContent;
    @NonNull
    public final LinearLayout llNoContent;
    @Nullable
    public final LinearLayout llResultHeader;
    @NonNull
    public final LayoutLoading layoutLoading;
    @NonNull
    public final RecyclerView rvCatchup;
    @NonNull
    public final RecyclerView rvCompetitionAndTeam;
    @NonNull
    public final RecyclerView rvRecentSearch;
    @NonNull
    public final RecyclerView rvSearchSuggestion;
    @NonNull
    public final TextView searchPlaceholder;
    @NonNull
    public final ShimmerFrameLayout shimmerLayout;
    @Nullable
    public final SuggestionShimmer suggestionShimmer;
    @NonNull
    public final TextView tvCancel;
    @Nullable
    public final TextView tvFoundResults;
    @NonNull
    public final TextView tvNoContentDescription;
    @NonNull
    public final TextView tvNoContentTitle;
    @Nullable
    public final TextView tvResultCount;

    /** The included loading overlay. */
    public static final class LayoutLoading {
        @NonNull
        public final FrameLayout root;
        @NonNull
        public final View loading;

        public LayoutLoading(@NonNull FrameLayout root, @NonNull View loading) {
            this.root = root;
            this.loading = loading;
        }
    }

    /** The included shimmer shown while suggestions load. */
    public static final class SuggestionShimmer {
        @NonNull
        public final FrameLayout root;
        @NonNull
        public final ShimmerFrameLayout shimmerContainer;

        public SuggestionShimmer(@NonNull FrameLayout root, @NonNull ShimmerFrameLayout shimmerContainer) {
            this.root = root;
            this.shimmerContainer = shimmerContainer;
        }
    }

    /**
     * v must be the array bind fills, in the same order as its ids; for example v[5] is cast to
     * ImageButton because the sixth id is R.id.ibClear, and inserting an id before it would shift
     * every later cast.
     */
    private SearchFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull View[] v,
            @Nullable LinearLayout llResultHeader, @Nullable SuggestionShimmer suggestionShimmer,
            @Nullable TextView tvFoundResults, @Nullable TextView tvResultCount) {
        this.rootView = rootView;
        this.beinPager = (BeinPager) v[0];
        this.searchBar = (CustomSearchBar) v[1];
        // searchLayout and cSearchBar are the same object as searchBar, so a change made through
        // any one name shows in the others.
        this.searchLayout = searchBar;
        this.cSearchBar = searchBar;
        // The edit text is read from the search bar's own binding rather than looked up in this
        // layout; searchEditText below names the same view.
        this.etSearch = searchBar.getBinding().etSearch;
        this.searchEditText = etSearch;
        this.clRecentSearch = (ConstraintLayout) v[2];
        this.datacontainer = (ConstraintLayout) v[3];
        this.mainContainer = (ConstraintLayout) v[4];
        this.ibClear = (ImageButton) v[5];
        this.ivBackButton = (ImageButton) v[6];
        this.llContent = (LinearLayout) v[7];
        this.llNoContent = (LinearLayout) v[8];
        // Slot 9 is the overlay root and slot 10 the view with id loading; the loading view is
        // searched from the screen root, not inside the overlay.
        this.layoutLoading = new LayoutLoading((FrameLayout) v[9], v[10]);
        this.rvCatchup = (RecyclerView) v[11];
        this.rvCompetitionAndTeam = (RecyclerView) v[12];
        this.rvRecentSearch = (RecyclerView) v[13];
        this.rvSearchSuggestion = (RecyclerView) v[14];
        this.searchPlaceholder = (TextView) v[15];
        this.shimmerLayout = (ShimmerFrameLayout) v[16];
        this.tvCancel = (TextView) v[17];
        this.tvNoContentDescription = (TextView) v[18];
        this.tvNoContentTitle = (TextView) v[19];
        // These four come from separate lookups and are null when the layout lacks them.
        this.llResultHeader = llResultHeader;
        this.suggestionShimmer = suggestionShimmer;
        this.tvFoundResults = tvFoundResults;
        this.tvResultCount = tvResultCount;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.search_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchFragmentBinding bind(@NonNull View rootView) {
        // The order here fixes the constructor's indices, from position 0 for beinPager to
        // position 19 for tvNoContentTitle, so ids and casts must change together.
        int[] ids = {R.id.beinPager, R.id.searchBar, R.id.clRecentSearch, R.id.datacontainer,
                R.id.mainContainer, R.id.ibClear, R.id.ivBackButton, R.id.llContent,
                R.id.llNoContent, R.id.layoutLoading, R.id.loading, R.id.rvCatchup,
                R.id.rvCompetitionAndTeam, R.id.rvRecentSearch, R.id.rvSearchSuggestion,
                R.id.searchPlaceholder, R.id.shimmerLayout, R.id.tvCancel,
                R.id.tvNoContentDescription, R.id.tvNoContentTitle};
        // One slot per id, filled in id order.
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            // The first absent view stops the loop, so the message names that id and later ids are
            // not searched.
            if (views[i] == null) {
                String missingId = rootView.getResources().getResourceName(ids[i]);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        // The shimmer holder is built only when both its root and its inner container exist; a
        // root without a container leaves it null instead of throwing.
        SuggestionShimmer suggestionShimmer = null;
        View shimmerRoot = ViewBindings.findChildViewById(rootView, R.id.suggestionShimmer);
        if (shimmerRoot != null) {
            // The container is searched only under the shimmer root.
            ShimmerFrameLayout shimmerContainer =
                    ViewBindings.findChildViewById(shimmerRoot, R.id.shimmerContainer);
            if (shimmerContainer != null) {
                // The root is cast to FrameLayout here, which throws ClassCastException if the
                // view under suggestionShimmer is of another type.
                suggestionShimmer = new SuggestionShimmer((FrameLayout) shimmerRoot, shimmerContainer);
            }
        }
        // The three optional lookups are made inline; each is cast to its constructor parameter
        // type, LinearLayout or TextView, and a view of another type throws ClassCastException.
        return new SearchFragmentBinding((ConstraintLayout) rootView, views,
                ViewBindings.findChildViewById(rootView, R.id.llResultHeader), suggestionShimmer,
                ViewBindings.findChildViewById(rootView, R.id.tvFoundResults),
                ViewBindings.findChildViewById(rootView, R.id.tvResultCount));
    }
}
