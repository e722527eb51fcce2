package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import com.zalvara.connect.presentation.utils.custom_views.BeinTextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvara.connect.R;

/**
 * View binding of view_competition_poster, the merge layout of a competition rail poster: the
 * competition logo, or in its place the "see all" label.
 */
public final class CompetitionPosterBinding implements ViewBinding {
  @NonNull
  private final ViewGroup rootView;

  @NonNull
  public final ImageView ivCompetition;

  @NonNull
  public final BeinTextView btvSeeAll;

  private CompetitionPosterBinding(@NonNull ViewGroup rootView, @NonNull ImageView ivCompetition,
      @NonNull BeinTextView btvSeeAll) {
    this.rootView = rootView;
    this.ivCompetition = ivCompetition;
    this.btvSeeAll = btvSeeAll;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CompetitionPosterBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_competition_poster, parent);
    return bind(parent);
  }

  @NonNull
  public static CompetitionPosterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.ivCompetition;
      ImageView ivCompetition = ViewBindings.findChildViewById(rootView, id);
      if (ivCompetition == null) {
        break missingId;
      }

      id = R.id.btvSeeAll;
      BeinTextView btvSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (btvSeeAll == null) {
        break missingId;
      }

      return new CompetitionPosterBinding((ViewGroup) rootView, ivCompetition, btvSeeAll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
