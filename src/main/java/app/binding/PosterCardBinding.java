/*
 * Caches the views of a poster card item. A caller can build it directly from views already found,
 * in one of two shapes: around a ShowcasePosterView (variant 0) or around a ConstraintLayout
 * (variant 1). It can also come from bind, which finds each required child of an inflated layout
 * by id and always builds the variant 1 shape. bind stops at the first child it cannot find and
 * throws a NullPointerException naming that resource. getRoot uses variant to return the stored
 * root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvara.connect.presentation.poster.vertical.ShowcasePosterView;
import com.zalvara.connect.presentation.utils.custom_views.BeinTextView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class PosterCardBinding implements ViewBinding {
  // 0 when built around a ShowcasePosterView, 1 when bound from a ConstraintLayout layout.
  public final int variant;

  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Several fields are typed as View or TextView because the two shapes pass different classes;
   * cardPoster, for example, is a MaterialButton in variant 0 and a MaterialCardView in variant 1.
   */
  @NonNull
  public final View cardPoster;

  @NonNull
  public final View cardSecondary;

  @NonNull
  public final ImageView posterImage;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final LinearLayout badgeRow;

  @NonNull
  public final View detailsView;

  @NonNull
  public final View recyclerView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final TextView dateView;

  @NonNull
  public final TextView leftBadge;

  @NonNull
  public final View rightBadge;

  @NonNull
  public final View footer;

  @NonNull
  public final View durationView;

  @NonNull
  public final View overlay;

  @NonNull
  public final View ratingView;

  /**
   * Takes eighteen views, many of the same class (BeinTextView, TextView, LinearLayout), in an
   * order unlike the variant 1 constructor; the compiler will not catch two same-typed arguments
   * swapped.
   */
  public PosterCardBinding(@NonNull ShowcasePosterView rootView, @NonNull TextView titleView,
      @NonNull MaterialButton cardPoster, @NonNull BeinTextView cardSecondary,
      @NonNull BeinTextView detailsView, @NonNull BeinTextView recyclerView,
      @NonNull BeinTextView title, @NonNull TextView subtitleView, @NonNull TextView dateView,
      @NonNull ImageView posterImage, @NonNull View overlay, @NonNull ImageView iconImage,
      @NonNull LinearLayout badgeRow, @NonNull LinearLayout rightBadge,
      @NonNull LinearLayout footer, @NonNull LinearLayout durationView,
      @NonNull TextView leftBadge, @NonNull View ratingView) {
    this.variant = 0;
    this.rootView = rootView;
    this.titleView = titleView;
    this.cardPoster = cardPoster;
    this.cardSecondary = cardSecondary;
    this.detailsView = detailsView;
    this.recyclerView = recyclerView;
    this.title = title;
    this.subtitleView = subtitleView;
    this.dateView = dateView;
    this.posterImage = posterImage;
    this.overlay = overlay;
    this.iconImage = iconImage;
    this.badgeRow = badgeRow;
    this.rightBadge = rightBadge;
    this.footer = footer;
    this.durationView = durationView;
    this.leftBadge = leftBadge;
    this.ratingView = ratingView;
  }

  /**
   * This is the constructor bind calls, so its parameter order must stay in step with the argument
   * list at the end of bind.
   */
  public PosterCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cardPoster, @NonNull CardView cardSecondary,
      @NonNull ImageView posterImage, @NonNull ImageView iconImage,
      @NonNull LinearLayout badgeRow, @NonNull ConstraintLayout detailsView,
      @NonNull RecyclerView recyclerView, @NonNull TextView titleView,
      @NonNull TextView subtitleView, @NonNull MaterialTextView title,
      @NonNull TextView dateView, @NonNull TextView leftBadge, @NonNull TextView rightBadge,
      @NonNull TextView footer, @NonNull TextView durationView, @NonNull View overlay,
      @NonNull View ratingView) {
    this.variant = 1;
    this.rootView = rootView;
    this.cardPoster = cardPoster;
    this.cardSecondary = cardSecondary;
    this.posterImage = posterImage;
    this.iconImage = iconImage;
    this.badgeRow = badgeRow;
    this.detailsView = detailsView;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.title = title;
    this.dateView = dateView;
    this.leftBadge = leftBadge;
    this.rightBadge = rightBadge;
    this.footer = footer;
    this.durationView = durationView;
    this.overlay = overlay;
    this.ratingView = ratingView;
  }

  @NonNull
  public static PosterCardBinding bind(@NonNull View rootView) {
    // Casting first means a root that is not a ConstraintLayout fails with a ClassCastException
    // before any child lookup.
    ConstraintLayout root = (ConstraintLayout) rootView;
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Any break jumps past the return to the code after the block. Reaching the return means every
    // lookup succeeded. For example, if the first two lookups succeed and the third returns null,
    // id holds the third value at the break, and the exception names that resource.
    missingId: {
      id = 2131362423;
      // findChildViewById returns null when no child carries the id; the result is cast to the
      // variable's type, so a child of the wrong class throws ClassCastException here instead of
      // the missing-view error.
      MaterialCardView cardPoster = ViewBindings.findChildViewById(rootView, id);
      if (cardPoster == null) {
        break missingId;
      }

      id = 2131362427;
      CardView cardSecondary = ViewBindings.findChildViewById(rootView, id);
      if (cardSecondary == null) {
        break missingId;
      }

      id = 2131362617;
      CardView extraCard = ViewBindings.findChildViewById(rootView, id);
      if (extraCard == null) {
        break missingId;
      }

      id = 2131362695;
      ImageView posterImage = ViewBindings.findChildViewById(rootView, id);
      if (posterImage == null) {
        break missingId;
      }

      id = 2131362705;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131362724;
      ImageView extraImage = ViewBindings.findChildViewById(rootView, id);
      if (extraImage == null) {
        break missingId;
      }

      id = 2131362776;
      LinearLayout badgeRow = ViewBindings.findChildViewById(rootView, id);
      if (badgeRow == null) {
        break missingId;
      }

      id = 2131362779;
      LinearLayout extraRow = ViewBindings.findChildViewById(rootView, id);
      if (extraRow == null) {
        break missingId;
      }

      id = 2131363026;
      ConstraintLayout detailsView = ViewBindings.findChildViewById(rootView, id);
      if (detailsView == null) {
        break missingId;
      }

      id = 2131363107;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131363379;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = 2131363390;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = 2131363391;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = 2131363408;
      TextView dateView = ViewBindings.findChildViewById(rootView, id);
      if (dateView == null) {
        break missingId;
      }

      id = 2131363430;
      TextView extraText = ViewBindings.findChildViewById(rootView, id);
      if (extraText == null) {
        break missingId;
      }

      id = 2131363431;
      TextView leftBadge = ViewBindings.findChildViewById(rootView, id);
      if (leftBadge == null) {
        break missingId;
      }

      id = 2131363432;
      TextView rightBadge = ViewBindings.findChildViewById(rootView, id);
      if (rightBadge == null) {
        break missingId;
      }

      id = 2131363436;
      TextView footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = 2131363449;
      TextView durationView = ViewBindings.findChildViewById(rootView, id);
      if (durationView == null) {
        break missingId;
      }

      id = 2131363478;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = 2131363483;
      View ratingView = ViewBindings.findChildViewById(rootView, id);
      if (ratingView == null) {
        break missingId;
      }

      // Arguments follow the variant 1 constructor's parameter order, which is not the order of
      // the lookups above; that constructor sets variant to 1.
      return new PosterCardBinding(root, cardPoster, cardSecondary, posterImage, iconImage,
          badgeRow, detailsView, recyclerView, titleView, subtitleView, title, dateView,
          leftBadge, rightBadge, footer, durationView, overlay, ratingView);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message, and
    // throws Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Variant 0 is set only by the constructor that takes a ShowcasePosterView, so that cast
    // cannot fail; both branches return the same stored object.
    switch (variant) {
      case 0:
        return (ShowcasePosterView) rootView;
      default:
        return rootView;
    }
  }
}
