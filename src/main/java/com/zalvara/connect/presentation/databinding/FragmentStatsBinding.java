/*
 * Gives typed access to the views of the fragment_stats layout under a root ConstraintLayout.
 * These are head-to-head, overview and standings views, home and away team names and images, a
 * team row ConstraintLayout and a loading view. inflate passes its inflated root to bind, which
 * looks up nine children in a fixed order. The loading view is wrapped in a MergedViewBinding.
 * bind returns a binding only when every lookup succeeds, otherwise a NullPointerException names
 * the first missing ID.
 */
package com.zalvara.connect.presentation.databinding;

import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.zalvara.connect.apac.R;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.binding.MergedViewBinding;
import com.zalvara.connect.presentation.player.base.eventPage.view.HeadToHeadView;
import com.zalvara.connect.presentation.player.base.eventPage.view.OverviewViews;
import com.zalvara.connect.presentation.player.base.eventPage.view.SeasonView;
import com.zalvara.connect.presentation.utils.custom_views.BeinTextView;

public final class FragmentStatsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final HeadToHeadView bHTHView;

  @NonNull
  public final OverviewViews bOverViews;

  @NonNull
  public final SeasonView bStandingView;

  @NonNull
  public final BeinTextView btvAwayTeam;

  @NonNull
  public final BeinTextView btvHomeTeam;

  @NonNull
  public final ConstraintLayout clTeams;

  @NonNull
  public final ImageView ivAwayTeam;

  @NonNull
  public final ImageView ivHomeTeam;

  @NonNull
  public final MergedViewBinding loadingView;

  public FragmentStatsBinding(@NonNull ConstraintLayout rootView,
      @NonNull HeadToHeadView bHTHView, @NonNull OverviewViews bOverViews,
      @NonNull SeasonView bStandingView, @NonNull BeinTextView btvAwayTeam,
      @NonNull BeinTextView btvHomeTeam, @NonNull ConstraintLayout clTeams,
      @NonNull ImageView ivAwayTeam, @NonNull ImageView ivHomeTeam, @NonNull MergedViewBinding loadingView) {
    this.rootView = rootView;
    this.bHTHView = bHTHView;
    this.bOverViews = bOverViews;
    this.bStandingView = bStandingView;
    this.btvAwayTeam = btvAwayTeam;
    this.btvHomeTeam = btvHomeTeam;
    this.clTeams = clTeams;
    this.ivAwayTeam = ivAwayTeam;
    this.ivHomeTeam = ivHomeTeam;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStatsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the inflated root itself is returned for bind. parent is added to
    // by hand afterwards and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_stats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStatsBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each of the nine lookups and left alone on a break, so the error always
    // names the first failure. For example, if the first seven views resolve but ivHomeTeam does
    // not, the message names ivHomeTeam and loadingView is never searched.
    missingId: {
      id = R.id.bHTHView;
      HeadToHeadView bHTHView = ViewBindings.findChildViewById(rootView, id);
      if (bHTHView == null) {
        break missingId;
      }

      id = R.id.bOverViews;
      OverviewViews bOverViews = ViewBindings.findChildViewById(rootView, id);
      if (bOverViews == null) {
        break missingId;
      }

      id = R.id.bStandingView;
      SeasonView bStandingView = ViewBindings.findChildViewById(rootView, id);
      if (bStandingView == null) {
        break missingId;
      }

      id = R.id.btvAwayTeam;
      BeinTextView btvAwayTeam = ViewBindings.findChildViewById(rootView, id);
      if (btvAwayTeam == null) {
        break missingId;
      }

      id = R.id.btvHomeTeam;
      BeinTextView btvHomeTeam = ViewBindings.findChildViewById(rootView, id);
      if (btvHomeTeam == null) {
        break missingId;
      }

      id = R.id.clTeams;
      ConstraintLayout clTeams = ViewBindings.findChildViewById(rootView, id);
      if (clTeams == null) {
        break missingId;
      }

      id = R.id.ivAwayTeam;
      ImageView ivAwayTeam = ViewBindings.findChildViewById(rootView, id);
      if (ivAwayTeam == null) {
        break missingId;
      }

      id = R.id.ivHomeTeam;
      ImageView ivHomeTeam = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeTeam == null) {
        break missingId;
      }

      id = R.id.loadingView;
      // Searched as a plain View, since it is only used to build the MergedViewBinding once every
      // lookup has passed.
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // Arguments follow field order. btvAwayTeam and btvHomeTeam share a type, as do ivAwayTeam
      // and ivHomeTeam, so swapping home and away here would compile and show the wrong team's
      // views. The found loading view is passed twice to MergedViewBinding along with 0.
      return new FragmentStatsBinding((ConstraintLayout) rootView, bHTHView, bOverViews, bStandingView, btvAwayTeam, btvHomeTeam, clTeams, ivAwayTeam, ivHomeTeam, new MergedViewBinding(0, loadingView, loadingView));
    }
    // Only reached by a break; getResourceName converts the failed ID into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
