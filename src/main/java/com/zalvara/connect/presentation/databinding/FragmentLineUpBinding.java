/*
 * Binds the fragment_line_up layout. inflate builds the tree, and bind resolves ten required views
 * by id, then stores them with the ConstraintLayout root in an immutable holder. These are team
 * names, team cards and images, an info text, a loading view and a RecyclerView. bind returns only
 * a complete instance and throws on the first missing id, so callers never see a partly filled
 * holder.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.binding.MergedViewBinding;
import com.zalvara.connect.presentation.utils.custom_views.BeinTextView;
import com.google.android.material.card.MaterialCardView;

public final class FragmentLineUpBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final BeinTextView btvAwayTeamName;

    @NonNull
    public final BeinTextView btvHomeTeamName;

    @NonNull
    public final ConstraintLayout clContainerTeams;

    @NonNull
    public final MaterialCardView cvAwayTeam;

    @NonNull
    public final MaterialCardView cvHomeTeam;

    @NonNull
    public final ImageView ivAwayTeam;

    @NonNull
    public final ImageView ivHomeTeam;

    @NonNull
    public final BeinTextView ivNoLineUpInfo;

    @NonNull
    public final MergedViewBinding loadingView;

    @NonNull
    public final RecyclerView rvLineUp;

    /**
     * Only assigns fields. bind is what checks that each view exists.
     */
    public FragmentLineUpBinding(@NonNull ConstraintLayout rootView,
            @NonNull BeinTextView btvAwayTeamName, @NonNull BeinTextView btvHomeTeamName,
            @NonNull ConstraintLayout clContainerTeams, @NonNull MaterialCardView cvAwayTeam,
            @NonNull MaterialCardView cvHomeTeam, @NonNull ImageView ivAwayTeam,
            @NonNull ImageView ivHomeTeam, @NonNull BeinTextView ivNoLineUpInfo,
            @NonNull MergedViewBinding loadingView, @NonNull RecyclerView rvLineUp) {
        this.rootView = rootView;
        this.btvAwayTeamName = btvAwayTeamName;
        this.btvHomeTeamName = btvHomeTeamName;
        this.clContainerTeams = clContainerTeams;
        this.cvAwayTeam = cvAwayTeam;
        this.cvHomeTeam = cvHomeTeam;
        this.ivAwayTeam = ivAwayTeam;
        this.ivHomeTeam = ivHomeTeam;
        this.ivNoLineUpInfo = ivNoLineUpInfo;
        this.loadingView = loadingView;
        this.rvLineUp = rvLineUp;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

  @NonNull
  public static FragmentLineUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached, so parent only supplies layout params until the optional addView below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_line_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLineUpBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still names the view that came back null.
    int id;
    // Ten lookups run in order. The first null skips the rest and the return below.
    missingId: {
      id = R.id.btvAwayTeamName;
      BeinTextView btvAwayTeamName = ViewBindings.findChildViewById(rootView, id);
      if (btvAwayTeamName == null) {
        break missingId;
      }

      id = R.id.btvHomeTeamName;
      BeinTextView btvHomeTeamName = ViewBindings.findChildViewById(rootView, id);
      if (btvHomeTeamName == null) {
        break missingId;
      }

      id = R.id.clContainerTeams;
      // A nested ConstraintLayout found by id like the other views. It is separate from the root,
      // which is cast at construction.
      ConstraintLayout clContainerTeams = ViewBindings.findChildViewById(rootView, id);
      if (clContainerTeams == null) {
        break missingId;
      }

      id = R.id.cvAwayTeam;
      MaterialCardView cvAwayTeam = ViewBindings.findChildViewById(rootView, id);
      if (cvAwayTeam == null) {
        break missingId;
      }

      id = R.id.cvHomeTeam;
      MaterialCardView cvHomeTeam = ViewBindings.findChildViewById(rootView, id);
      if (cvHomeTeam == null) {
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

      id = R.id.ivNoLineUpInfo;
      BeinTextView ivNoLineUpInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivNoLineUpInfo == null) {
        break missingId;
      }

      id = R.id.loadingView;
      // Only presence is checked, as a plain View. It is wrapped in a MergedViewBinding at
      // construction, with the same view passed twice.
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.rvLineUp;
      RecyclerView rvLineUp = ViewBindings.findChildViewById(rootView, id);
      if (rvLineUp == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root, or this cast throws ClassCastException.
      return new FragmentLineUpBinding((ConstraintLayout) rootView, btvAwayTeamName, btvHomeTeamName, clContainerTeams, cvAwayTeam, cvHomeTeam, ivAwayTeam, ivHomeTeam, ivNoLineUpInfo, new MergedViewBinding(0, loadingView, loadingView), rvLineUp);
    }
    // Example: if cvHomeTeam is not found, the fifth lookup breaks with id equal to
    // R.id.cvHomeTeam. The image, info, loading and list views are never searched, and the message
    // names cvHomeTeam's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
