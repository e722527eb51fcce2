/*
 * Bundles typed references for a search screen built around a root ConstraintLayout. There are
 * nineteen child fields: a pager, five BeinTextViews, a CustomSearchBar, three nested
 * ConstraintLayouts, a back ImageButton, two LinearLayouts, a MergedViewBinding, four
 * RecyclerViews and a ShimmerFrameLayout. Every field is copied from the constructor, so the
 * caller must locate each view and pass them in the declared order. getRoot returns the outermost
 * layout for the host to attach.
 */
package com.zalvara.connect.presentation.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.binding.MergedViewBinding;
import com.zalvara.connect.presentation.utils.custom_views.BeinPager;
import com.zalvara.connect.presentation.utils.custom_views.BeinTextView;
import com.zalvara.connect.presentation.utils.custom_views.CustomSearchBar;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class FragmentSearchBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BeinPager beinPager;

  @NonNull
  public final BeinTextView btvClearAll;

  @NonNull
  public final BeinTextView btvNoResult;

  @NonNull
  public final BeinTextView btvNoResultHelper;

  @NonNull
  public final BeinTextView btvSearchResult;

  @NonNull
  public final BeinTextView btvSearchResultHelper;

  @NonNull
  public final CustomSearchBar cSearchBar;

  @NonNull
  public final ConstraintLayout clFragmentContainer;

  @NonNull
  public final ConstraintLayout clRecentSearch;

  @NonNull
  public final ConstraintLayout datacontainer;

  @NonNull
  public final ImageButton ivBackButton;

  @NonNull
  public final LinearLayout llNoContent;

  @NonNull
  public final LinearLayout llSearchResultContainer;

  /**
   * Unlike the other fields, this one is held as a MergedViewBinding rather than as a view type.
   */
  @NonNull
  public final MergedViewBinding loadingView;

  @NonNull
  public final RecyclerView rvCatchup;

  @NonNull
  public final RecyclerView rvCompetitionAndTeam;

  @NonNull
  public final RecyclerView rvRecentSearch;

  @NonNull
  public final RecyclerView rvSearchSuggestion;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  public FragmentSearchBinding(@NonNull ConstraintLayout rootView, @NonNull BeinPager beinPager,
      @NonNull BeinTextView btvClearAll, @NonNull BeinTextView btvNoResult,
      @NonNull BeinTextView btvNoResultHelper, @NonNull BeinTextView btvSearchResult,
      @NonNull BeinTextView btvSearchResultHelper, @NonNull CustomSearchBar cSearchBar,
      @NonNull ConstraintLayout clFragmentContainer, @NonNull ConstraintLayout clRecentSearch,
      @NonNull ConstraintLayout datacontainer, @NonNull ImageButton ivBackButton,
      @NonNull LinearLayout llNoContent, @NonNull LinearLayout llSearchResultContainer,
      @NonNull MergedViewBinding loadingView, @NonNull RecyclerView rvCatchup,
      @NonNull RecyclerView rvCompetitionAndTeam, @NonNull RecyclerView rvRecentSearch,
      @NonNull RecyclerView rvSearchSuggestion, @NonNull ShimmerFrameLayout shimmerLayout) {
    this.rootView = rootView;
    this.beinPager = beinPager;
    this.btvClearAll = btvClearAll;
    this.btvNoResult = btvNoResult;
    this.btvNoResultHelper = btvNoResultHelper;
    this.btvSearchResult = btvSearchResult;
    this.btvSearchResultHelper = btvSearchResultHelper;
    this.cSearchBar = cSearchBar;
    this.clFragmentContainer = clFragmentContainer;
    this.clRecentSearch = clRecentSearch;
    this.datacontainer = datacontainer;
    this.ivBackButton = ivBackButton;
    this.llNoContent = llNoContent;
    this.llSearchResultContainer = llSearchResultContainer;
    this.loadingView = loadingView;
    this.rvCatchup = rvCatchup;
    this.rvCompetitionAndTeam = rvCompetitionAndTeam;
    this.rvRecentSearch = rvRecentSearch;
    this.rvSearchSuggestion = rvSearchSuggestion;
    this.shimmerLayout = shimmerLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
