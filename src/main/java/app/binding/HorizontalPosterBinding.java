/*
 * Holds ready references to the views of a horizontal poster item, so callers can reach each one
 * without looking it up again. Two constructors cover two shapes of the item. One has a
 * HorizontalPosterView root with mostly image and text children. The other has a plain
 * ConstraintLayout root with a card, a row, a button, a progress bar and a nested layout. The
 * constructor that runs sets variant, and getRoot reads it when handing back the root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalvara.connect.presentation.poster.vertical.HorizontalPosterView;

public final class HorizontalPosterBinding implements ViewBinding {
  // 0 when bound from a ConstraintLayout layout, 1 when built around a HorizontalPosterView.
  public final int variant;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView poster;

  @NonNull
  public final TextView titleView;

  /**
   * Typed as View because the two constructors pass different classes, for example an ImageView
   * here for variant 1 and a CardView for variant 0; check variant before casting to a specific
   * class.
   */
  @NonNull
  public final View badgeCard;

  @NonNull
  public final View actionView;

  @NonNull
  public final View favoriteButton;

  @NonNull
  public final View progressBar;

  @NonNull
  public final View infoView;

  @NonNull
  public final TextView timeView;

  @NonNull
  public final TextView ratingView;

  @NonNull
  public final TextView subtitleView;

  /**
   * The HorizontalPosterView can be stored in the ConstraintLayout field only because it is a
   * ConstraintLayout subclass. The parameter order differs from the other constructor, and
   * swapping two same-typed arguments such as the TextViews would still compile.
   */
  public HorizontalPosterBinding(@NonNull HorizontalPosterView rootView,
      @NonNull ImageView poster, @NonNull TextView titleView, @NonNull TextView timeView,
      @NonNull ImageView infoView, @NonNull TextView ratingView,
      @NonNull TextView subtitleView, @NonNull ImageView badgeCard,
      @NonNull TextView actionView, @NonNull TextView favoriteButton,
      @NonNull TextView progressBar) {
    this.variant = 1;
    this.rootView = rootView;
    this.poster = poster;
    this.titleView = titleView;
    this.timeView = timeView;
    this.infoView = infoView;
    this.ratingView = ratingView;
    this.subtitleView = subtitleView;
    this.badgeCard = badgeCard;
    this.actionView = actionView;
    this.favoriteButton = favoriteButton;
    this.progressBar = progressBar;
  }

  public HorizontalPosterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView poster, @NonNull TextView titleView, @NonNull CardView badgeCard,
      @NonNull LinearLayout actionView, @NonNull ImageButton favoriteButton,
      @NonNull ProgressBar progressBar, @NonNull ConstraintLayout infoView,
      @NonNull TextView timeView, @NonNull TextView ratingView,
      @NonNull TextView subtitleView) {
    this.variant = 0;
    this.rootView = rootView;
    this.poster = poster;
    this.titleView = titleView;
    this.badgeCard = badgeCard;
    this.actionView = actionView;
    this.favoriteButton = favoriteButton;
    this.progressBar = progressBar;
    this.infoView = infoView;
    this.timeView = timeView;
    this.ratingView = ratingView;
    this.subtitleView = subtitleView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Variant 1 is set only by the constructor that takes a HorizontalPosterView, so the cast in
    // the default branch cannot fail; both branches return the same stored object.
    switch (variant) {
      case 0:
        return rootView;
      default:
        return (HorizontalPosterView) rootView;
    }
  }
}
