package com.zalvara.connect.presentation.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.android.billingclient.api.zzch;
import com.zalvara.connect.presentation.player.base.eventPage.view.HeadToHeadView;
import com.zalvara.connect.presentation.player.base.eventPage.view.OverviewViews;
import com.zalvara.connect.presentation.player.base.eventPage.view.SeasonView;
import com.zalvara.connect.presentation.utils.custom_views.BeinTextView;

/**
 * Home and away fields come in pairs of the same type: btvHomeTeam with btvAwayTeam, and
 * ivHomeTeam with ivAwayTeam. Swapping either pair in the constructor compiles but binds each team
 * to the other side.
 */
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
  public final zzch loadingView;

  /**
   * clTeams is a second ConstraintLayout besides rootView. getRoot returns only rootView.
   */
  public FragmentStatsBinding(@NonNull ConstraintLayout rootView,
      @NonNull HeadToHeadView bHTHView, @NonNull OverviewViews bOverViews,
      @NonNull SeasonView bStandingView, @NonNull BeinTextView btvAwayTeam,
      @NonNull BeinTextView btvHomeTeam, @NonNull ConstraintLayout clTeams,
      @NonNull ImageView ivAwayTeam, @NonNull ImageView ivHomeTeam, @NonNull zzch loadingView) {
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
}
