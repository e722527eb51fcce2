/*
 * Holds direct references to the views of one of two item layouts, so callers can reach them
 * without repeated lookups. The $r8$classId field records which constructor built the binding.
 * Form 0 wraps a ShowcasePosterView root with countdown, event and promotional views. Form 1 wraps
 * a ConstraintLayout root with plan, price and discount views, stored in the same fields under the
 * showcase names. A caller must therefore know the form before treating a field as a given widget.
 * The static bind method looks up the plan layout's children, always yields form 1, and throws if
 * any required child is absent.
 */
package com.zalvara.connect.presentation.databinding;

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

import com.zalvara.connect.apac.R;
import com.zalvara.connect.presentation.poster.vertical.ShowcasePosterView;
import com.zalvara.connect.presentation.utils.custom_views.BeinTextView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

public final class ItemShowcaseBinding implements ViewBinding {
  // Tells which constructor created this binding; getRoot() depends on it.
  public final int $r8$classId;

  /**
   * Root of either form; in form 0 it is a ShowcasePosterView, which the constructor assignment
   * shows to be a ConstraintLayout subclass.
   */
  public final ConstraintLayout rootView;

  /**
   * Typed as plain View because form 0 stores a MaterialButton here and form 1 stores the
   * cvContainer MaterialCardView.
   */
  public final View btnPromotinal;

  /**
   * Holds a BeinTextView in form 0 but the cvSaveMoney CardView in form 1, so a cast to a text
   * type fails on a form 1 binding.
   */
  public final View btvPromotionalSubtitleTitle;

  public final ImageView ivPlay;

  public final ImageView ivShowcase;

  public final LinearLayout llCountDownShowCase;

  /**
   * BeinTextView in form 0, the planIncludeContainer ConstraintLayout in form 1.
   */
  public final View btvPromotionalTitle;

  /**
   * BeinTextView in form 0, the rvDetail RecyclerView in form 1.
   */
  public final View btvSubtitle;

  public final TextView btnEvent;

  public final TextView daysTextView;

  /**
   * Form 0 stores a BeinTextView here, which the assignment shows to be an AppCompatTextView; form
   * 1 stores the tvDiscount MaterialTextView.
   */
  public final AppCompatTextView btvTitle;

  public final TextView hoursTextView;

  public final TextView minutesTextView;

  /**
   * LinearLayout in form 0; in form 1 this and the next two fields hold the tvPriceOld,
   * tvSaveMoney and tvSubtitle text views.
   */
  public final View llEventButton;

  public final View llEventShowCase;

  public final View llPromotionalShowCase;

  /**
   * In form 1 this holds vDivider and viewBracket holds vDividerTop; both are accepted as any View
   * type.
   */
  public final View ivRightRadius;

  public final View viewBracket;

  /**
   * Builds form 0; each argument is stored as given in the field of the same name, with no checks
   * of its own.
   */
  public ItemShowcaseBinding(@NonNull ShowcasePosterView rootView, @NonNull TextView btnEvent,
      @NonNull MaterialButton btnPromotinal, @NonNull BeinTextView btvPromotionalSubtitleTitle,
      @NonNull BeinTextView btvPromotionalTitle, @NonNull BeinTextView btvSubtitle,
      @NonNull BeinTextView btvTitle, @NonNull TextView daysTextView,
      @NonNull TextView hoursTextView, @NonNull ImageView ivPlay, @NonNull View ivRightRadius,
      @NonNull ImageView ivShowcase, @NonNull LinearLayout llCountDownShowCase,
      @NonNull LinearLayout llEventButton, @NonNull LinearLayout llEventShowCase,
      @NonNull LinearLayout llPromotionalShowCase, @NonNull TextView minutesTextView,
      @NonNull View viewBracket) {
    this.$r8$classId = 0;
    this.rootView = rootView;
    this.btnEvent = btnEvent;
    this.btnPromotinal = btnPromotinal;
    this.btvPromotionalSubtitleTitle = btvPromotionalSubtitleTitle;
    this.btvPromotionalTitle = btvPromotionalTitle;
    this.btvSubtitle = btvSubtitle;
    this.btvTitle = btvTitle;
    this.daysTextView = daysTextView;
    this.hoursTextView = hoursTextView;
    this.ivPlay = ivPlay;
    this.ivRightRadius = ivRightRadius;
    this.ivShowcase = ivShowcase;
    this.llCountDownShowCase = llCountDownShowCase;
    this.llEventButton = llEventButton;
    this.llEventShowCase = llEventShowCase;
    this.llPromotionalShowCase = llPromotionalShowCase;
    this.minutesTextView = minutesTextView;
    this.viewBracket = viewBracket;
  }

  /**
   * Builds form 1 by mapping each plan view onto a showcase-named field: for example tvPrice lands
   * in minutesTextView and tvHeader in hoursTextView, so reading those fields on a form 1 binding
   * gives price and header views, not countdown values.
   */
  public ItemShowcaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cvContainer, @NonNull CardView cvSaveMoney, @NonNull ImageView ivCb,
      @NonNull ImageView ivDetails, @NonNull LinearLayout llChangePlan,
      @NonNull ConstraintLayout planIncludeContainer, @NonNull RecyclerView rvDetail,
      @NonNull TextView tvBillingPeriod, @NonNull TextView tvDescription,
      @NonNull MaterialTextView tvDiscount, @NonNull TextView tvHeader, @NonNull TextView tvPrice,
      @NonNull TextView tvPriceOld, @NonNull TextView tvSaveMoney, @NonNull TextView tvSubtitle,
      @NonNull View vDivider, @NonNull View vDividerTop) {
    this.$r8$classId = 1;
    this.rootView = rootView;
    this.btnPromotinal = cvContainer;
    this.btvPromotionalSubtitleTitle = cvSaveMoney;
    this.ivPlay = ivCb;
    this.ivShowcase = ivDetails;
    this.llCountDownShowCase = llChangePlan;
    this.btvPromotionalTitle = planIncludeContainer;
    this.btvSubtitle = rvDetail;
    this.btnEvent = tvBillingPeriod;
    this.daysTextView = tvDescription;
    this.btvTitle = tvDiscount;
    this.hoursTextView = tvHeader;
    this.minutesTextView = tvPrice;
    this.llEventButton = tvPriceOld;
    this.llEventShowCase = tvSaveMoney;
    this.llPromotionalShowCase = tvSubtitle;
    this.ivRightRadius = vDivider;
    this.viewBracket = vDividerTop;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Both branches return the same object; case 0 only casts it to the poster type it was built
    // from, a type check the constructor already ensures.
    switch ($r8$classId) {
      case 0:
        return (ShowcasePosterView) rootView;
      default:
        return rootView;
    }
  }

  @NonNull
  public static ItemShowcaseBinding bind(@NonNull View rootView) {
    // The root is cast before any lookup, so a root that is not a ConstraintLayout fails with
    // ClassCastException rather than the missing-view error.
    ConstraintLayout root = (ConstraintLayout) rootView;
    int id;
    // id is reassigned before each lookup, so after a break it names the first child not found;
    // lookups run in the order below and stop at the first failure.
    missingId: {
      id = R.id.cvContainer;
      // The explicit cast means a child with the right id but another widget type throws
      // ClassCastException instead of being skipped.
      MaterialCardView cvContainer = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (cvContainer == null) {
        break missingId;
      }

      id = R.id.cvSaveMoney;
      CardView cvSaveMoney = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cvSaveMoney == null) {
        break missingId;
      }

      // flContainerRedeem, like ivRedeem, llContent and tvPlanIncludes further down, must be
      // present for bind to succeed even though it is not passed to the constructor.
      id = R.id.flContainerRedeem;
      CardView flContainerRedeem = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (flContainerRedeem == null) {
        break missingId;
      }

      id = R.id.ivCb;
      ImageView ivCb = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCb == null) {
        break missingId;
      }

      id = R.id.ivDetails;
      ImageView ivDetails = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDetails == null) {
        break missingId;
      }

      id = R.id.ivRedeem;
      ImageView ivRedeem = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRedeem == null) {
        break missingId;
      }

      id = R.id.llChangePlan;
      LinearLayout llChangePlan = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llChangePlan == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.planIncludeContainer;
      ConstraintLayout planIncludeContainer =
          (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (planIncludeContainer == null) {
        break missingId;
      }

      id = R.id.rvDetail;
      RecyclerView rvDetail = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvDetail == null) {
        break missingId;
      }

      id = R.id.tvBillingPeriod;
      TextView tvBillingPeriod = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBillingPeriod == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvDiscount;
      MaterialTextView tvDiscount = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      TextView tvHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tvPlanIncludes;
      TextView tvPlanIncludes = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPlanIncludes == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvPriceOld;
      TextView tvPriceOld = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPriceOld == null) {
        break missingId;
      }

      id = R.id.tvSaveMoney;
      TextView tvSaveMoney = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSaveMoney == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.vDivider;
      // vDivider and vDividerTop are taken as plain Views, so any widget type with those ids is
      // accepted.
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      id = R.id.vDividerTop;
      View vDividerTop = ViewBindings.findChildViewById(rootView, id);
      if (vDividerTop == null) {
        break missingId;
      }

      // Always produces a form 1 binding with classId 1, whatever the root's actual subclass.
      return new ItemShowcaseBinding(root, cvContainer, cvSaveMoney, ivCb,
          ivDetails, llChangePlan, planIncludeContainer, rvDetail, tvBillingPeriod, tvDescription,
          tvDiscount, tvHeader, tvPrice, tvPriceOld, tvSaveMoney, tvSubtitle, vDivider,
          vDividerTop);
    }
    // getResourceName turns the failing id into its package:type/entry name for the message; it
    // throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
