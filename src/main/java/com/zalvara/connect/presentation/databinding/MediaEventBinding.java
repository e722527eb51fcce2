package com.zalvara.connect.presentation.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of media_event, the score board ScoreView inflates into itself; the view looks its
 * children up and constructs this with itself as the root.
 */
public final class MediaEventBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView awayTeamLogo;

  @NonNull
  public final ImageView homeTeamLogo;

  @NonNull
  public final TextView tvScore;

  public MediaEventBinding(@NonNull View rootView, @NonNull ImageView awayTeamLogo,
      @NonNull ImageView homeTeamLogo, @NonNull TextView tvScore) {
    this.rootView = rootView;
    this.awayTeamLogo = awayTeamLogo;
    this.homeTeamLogo = homeTeamLogo;
    this.tvScore = tvScore;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
