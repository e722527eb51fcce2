package com.zalvara.connect.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zalvara.connect.R;

/**
 * One statistic row: its name, both teams' values and a bar with the home share.
 */
public final class ItemOverviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvOverViewName;

  @NonNull
  public final TextView tvHomeTeamValue;

  @NonNull
  public final ProgressBar programProgress;

  @NonNull
  public final TextView tvAwayTeamValue;

  private ItemOverviewBinding(@NonNull LinearLayout rootView, @NonNull TextView tvOverViewName, @NonNull TextView tvHomeTeamValue, @NonNull ProgressBar programProgress, @NonNull TextView tvAwayTeamValue) {
    this.rootView = rootView;
    this.tvOverViewName = tvOverViewName;
    this.tvHomeTeamValue = tvHomeTeamValue;
    this.programProgress = programProgress;
    this.tvAwayTeamValue = tvAwayTeamValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOverviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.tvOverViewName;
      TextView tvOverViewName = ViewBindings.findChildViewById(rootView, id);
      if (tvOverViewName == null) {
        break missingId;
      }

      id = R.id.tvHomeTeamValue;
      TextView tvHomeTeamValue = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeTeamValue == null) {
        break missingId;
      }

      id = R.id.programProgress;
      ProgressBar programProgress = ViewBindings.findChildViewById(rootView, id);
      if (programProgress == null) {
        break missingId;
      }

      id = R.id.tvAwayTeamValue;
      TextView tvAwayTeamValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAwayTeamValue == null) {
        break missingId;
      }

      return new ItemOverviewBinding((LinearLayout) rootView, tvOverViewName, tvHomeTeamValue, programProgress, tvAwayTeamValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
