package com.zalvara.connect.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zalvara.connect.R;

/**
 * One past meeting of the two teams: header line, team logos and the score.
 */
public final class ItemHeadToHeadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btvHeader;

  @NonNull
  public final ImageView ivHomeTeam;

  @NonNull
  public final TextView tvHomeScore;

  @NonNull
  public final TextView tvAwayScore;

  @NonNull
  public final ImageView ivAwayTeam;

  private ItemHeadToHeadBinding(@NonNull LinearLayout rootView, @NonNull TextView btvHeader, @NonNull ImageView ivHomeTeam, @NonNull TextView tvHomeScore, @NonNull TextView tvAwayScore, @NonNull ImageView ivAwayTeam) {
    this.rootView = rootView;
    this.btvHeader = btvHeader;
    this.ivHomeTeam = ivHomeTeam;
    this.tvHomeScore = tvHomeScore;
    this.tvAwayScore = tvAwayScore;
    this.ivAwayTeam = ivAwayTeam;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeadToHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeadToHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_head_to_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeadToHeadBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.btvHeader;
      TextView btvHeader = ViewBindings.findChildViewById(rootView, id);
      if (btvHeader == null) {
        break missingId;
      }

      id = R.id.ivHomeTeam;
      ImageView ivHomeTeam = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeTeam == null) {
        break missingId;
      }

      id = R.id.tvHomeScore;
      TextView tvHomeScore = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeScore == null) {
        break missingId;
      }

      id = R.id.tvAwayScore;
      TextView tvAwayScore = ViewBindings.findChildViewById(rootView, id);
      if (tvAwayScore == null) {
        break missingId;
      }

      id = R.id.ivAwayTeam;
      ImageView ivAwayTeam = ViewBindings.findChildViewById(rootView, id);
      if (ivAwayTeam == null) {
        break missingId;
      }

      return new ItemHeadToHeadBinding((LinearLayout) rootView, btvHeader, ivHomeTeam, tvHomeScore, tvAwayScore, ivAwayTeam);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
