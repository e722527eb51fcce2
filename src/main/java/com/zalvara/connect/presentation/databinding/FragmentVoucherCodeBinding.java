/*
 * Inflates a voucher code layout and resolves twenty-seven required ids into final fields. These
 * cover the validate and redeem state containers, two code input fields, voucher name, code and
 * date labels, footer texts and several buttons. inflate builds the tree and calls bind, which
 * checks each id in constructor order and throws on the first absent one. The loadingView is
 * wrapped in a MergedViewBinding, and the included please-wait layout's root in the nested
 * PleaseWaitLoadingLayout, so those two are reached through wrappers.
 */
package com.zalvara.connect.presentation.databinding;

import com.zalvara.connect.apac.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.FrameLayout;

import app.binding.MergedViewBinding;
import com.zalvara.connect.presentation.utils.custom_views.BeinTextView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Every field is required: bind throws if any of the twenty-seven ids is absent. A layout variant
 * that drops, say, backButton cannot be bound by this class.
 */
public final class FragmentVoucherCodeBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final MaterialButton btnRedeemAction;
    @NonNull
    public final MaterialButton btnRemove;
    @NonNull
    public final MaterialButton btnValidateAction;
    @NonNull
    public final BeinTextView btvRedeemCode;
    /**
     * clRedeemState and clValidateState are both held; nothing here hides or shows either one.
     */
    @NonNull
    public final ConstraintLayout clRedeemState;
    @NonNull
    public final ConstraintLayout clValidateState;
    @NonNull
    public final View etDivider;
    /**
     * etVoucherCode and etCode are two separate TextInputEditText fields, and bind needs both.
     */
    @NonNull
    public final TextInputEditText etVoucherCode;
    @NonNull
    public final ImageView ivCloseButton;
    @NonNull
    public final MergedViewBinding loadingView;
    @NonNull
    public final BeinTextView tvFaq;
    @NonNull
    public final TextView tvTermsAndConditions;
    @NonNull
    public final BeinTextView tvVoucherEndDate;
    @NonNull
    public final BeinTextView tvVoucherHeader;
    @NonNull
    public final BeinTextView tvVoucherStartDate;
    @NonNull
    public final View vDivider;


    @NonNull
    public final ImageView backButton;

    @NonNull
    public final MaterialButton btnContinue;

    @NonNull
    public final TextInputEditText etCode;

    @NonNull
    public final LinearLayout llBottomContainer;

    /**
     * Holder for the included please-wait layout; only its root is exposed.
     */
    @NonNull
    public final PleaseWaitLoadingLayout pleaseWaitLoadingLayout;

    @NonNull
    public final BeinTextView textViewFooter1;

    @NonNull
    public final BeinTextView textViewFooter2;

    @NonNull
    public final BeinTextView tvVoucherCode;

    @NonNull
    public final BeinTextView tvVoucherDate;

    @NonNull
    public final BeinTextView tvVoucherName;

    @NonNull
    public final MaterialButton validateButton;

    /** The included pleaseWaitLoadingLayout layout. */
    public static final class PleaseWaitLoadingLayout {
      @NonNull
      public final FrameLayout root;

      /**
       * Stores the included root as found; no view inside it is looked up.
       */
      public PleaseWaitLoadingLayout(@NonNull FrameLayout root) {
        this.root = root;
      }
    }

    /**
     * Twenty-eight positional arguments, including ten custom text views and five MaterialButtons.
     * A swap between same-typed arguments compiles and binds the wrong widget. Nothing is
     * null-checked at runtime.
     */
    public FragmentVoucherCodeBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnRedeemAction, @NonNull MaterialButton btnRemove, @NonNull MaterialButton btnValidateAction, @NonNull BeinTextView btvRedeemCode, @NonNull ConstraintLayout clRedeemState, @NonNull ConstraintLayout clValidateState, @NonNull View etDivider, @NonNull TextInputEditText etVoucherCode, @NonNull ImageView ivCloseButton, @NonNull MergedViewBinding loadingView, @NonNull BeinTextView tvFaq, @NonNull TextView tvTermsAndConditions, @NonNull BeinTextView tvVoucherEndDate, @NonNull BeinTextView tvVoucherHeader, @NonNull BeinTextView tvVoucherStartDate, @NonNull View vDivider, @NonNull ImageView backButton, @NonNull MaterialButton btnContinue, @NonNull TextInputEditText etCode, @NonNull LinearLayout llBottomContainer, @NonNull PleaseWaitLoadingLayout pleaseWaitLoadingLayout, @NonNull BeinTextView textViewFooter1, @NonNull BeinTextView textViewFooter2, @NonNull BeinTextView tvVoucherCode, @NonNull BeinTextView tvVoucherDate, @NonNull BeinTextView tvVoucherName, @NonNull MaterialButton validateButton) {
        this.rootView = rootView;
        this.btnRedeemAction = btnRedeemAction;
        this.btnRemove = btnRemove;
        this.btnValidateAction = btnValidateAction;
        this.btvRedeemCode = btvRedeemCode;
        this.clRedeemState = clRedeemState;
        this.clValidateState = clValidateState;
        this.etDivider = etDivider;
        this.etVoucherCode = etVoucherCode;
        this.ivCloseButton = ivCloseButton;
        this.loadingView = loadingView;
        this.tvFaq = tvFaq;
        this.tvTermsAndConditions = tvTermsAndConditions;
        this.tvVoucherEndDate = tvVoucherEndDate;
        this.tvVoucherHeader = tvVoucherHeader;
        this.tvVoucherStartDate = tvVoucherStartDate;
        this.vDivider = vDivider;
        this.backButton = backButton;
        this.btnContinue = btnContinue;
        this.etCode = etCode;
        this.llBottomContainer = llBottomContainer;
        this.pleaseWaitLoadingLayout = pleaseWaitLoadingLayout;
        this.textViewFooter1 = textViewFooter1;
        this.textViewFooter2 = textViewFooter2;
        this.tvVoucherCode = tvVoucherCode;
        this.tvVoucherDate = tvVoucherDate;
        this.tvVoucherName = tvVoucherName;
        this.validateButton = validateButton;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

  /**
   * attachToParent true needs a non-null parent, because addView is called on it. Inflating with
   * false first lets a given parent supply layout params without attaching.
   */
  @NonNull
  public static FragmentVoucherCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_voucher_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if only validateButton is missing, twenty-six lookups succeed and the last one breaks
   * with id set to R.id.validateButton. The message then names that view, even though every other
   * view was found.
   */
  @NonNull
  public static FragmentVoucherCodeBinding bind(@NonNull View rootView) {
    int id;
    // Any break exits this labeled block past the return, so the two statements after it run only
    // on a failed lookup.
    missingId: {
      // findChildViewById returns a generic type, cast at this assignment, so a view of another
      // class under this id throws ClassCastException rather than breaking.
      id = R.id.btnRedeemAction;
      MaterialButton btnRedeemAction = ViewBindings.findChildViewById(rootView, id);
      if (btnRedeemAction == null) {
        break missingId;
      }

      id = R.id.btnRemove;
      MaterialButton btnRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.btnValidateAction;
      MaterialButton btnValidateAction = ViewBindings.findChildViewById(rootView, id);
      if (btnValidateAction == null) {
        break missingId;
      }

      id = R.id.btvRedeemCode;
      BeinTextView btvRedeemCode = ViewBindings.findChildViewById(rootView, id);
      if (btvRedeemCode == null) {
        break missingId;
      }

      id = R.id.clRedeemState;
      ConstraintLayout clRedeemState = ViewBindings.findChildViewById(rootView, id);
      if (clRedeemState == null) {
        break missingId;
      }

      id = R.id.clValidateState;
      ConstraintLayout clValidateState = ViewBindings.findChildViewById(rootView, id);
      if (clValidateState == null) {
        break missingId;
      }

      id = R.id.etDivider;
      View etDivider = ViewBindings.findChildViewById(rootView, id);
      if (etDivider == null) {
        break missingId;
      }

      id = R.id.etVoucherCode;
      TextInputEditText etVoucherCode = ViewBindings.findChildViewById(rootView, id);
      if (etVoucherCode == null) {
        break missingId;
      }

      id = R.id.ivCloseButton;
      ImageView ivCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseButton == null) {
        break missingId;
      }

      // Kept as a raw View here and wrapped in a MergedViewBinding only when the binding is
      // constructed.
      id = R.id.loadingView;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.tvFaq;
      BeinTextView tvFaq = ViewBindings.findChildViewById(rootView, id);
      if (tvFaq == null) {
        break missingId;
      }

      id = R.id.tvTermsAndConditions;
      TextView tvTermsAndConditions = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsAndConditions == null) {
        break missingId;
      }

      id = R.id.tvVoucherEndDate;
      BeinTextView tvVoucherEndDate = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherEndDate == null) {
        break missingId;
      }

      id = R.id.tvVoucherHeader;
      BeinTextView tvVoucherHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherHeader == null) {
        break missingId;
      }

      id = R.id.tvVoucherStartDate;
      BeinTextView tvVoucherStartDate = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherStartDate == null) {
        break missingId;
      }

      id = R.id.vDivider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.btnContinue;
      MaterialButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.etCode;
      TextInputEditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.llBottomContainer;
      LinearLayout llBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (llBottomContainer == null) {
        break missingId;
      }

      // Only the included layout's root must exist; nothing inside it is checked.
      id = R.id.pleaseWaitLoadingLayout;
      FrameLayout pleaseWaitLoadingLayoutRoot = ViewBindings.findChildViewById(rootView, id);
      if (pleaseWaitLoadingLayoutRoot == null) {
        break missingId;
      }

      id = R.id.textViewFooter1;
      BeinTextView textViewFooter1 = ViewBindings.findChildViewById(rootView, id);
      if (textViewFooter1 == null) {
        break missingId;
      }

      id = R.id.textViewFooter2;
      BeinTextView textViewFooter2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewFooter2 == null) {
        break missingId;
      }

      id = R.id.tvVoucherCode;
      BeinTextView tvVoucherCode = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherCode == null) {
        break missingId;
      }

      id = R.id.tvVoucherDate;
      BeinTextView tvVoucherDate = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherDate == null) {
        break missingId;
      }

      id = R.id.tvVoucherName;
      BeinTextView tvVoucherName = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherName == null) {
        break missingId;
      }

      id = R.id.validateButton;
      MaterialButton validateButton = ViewBindings.findChildViewById(rootView, id);
      if (validateButton == null) {
        break missingId;
      }


      // The root cast requires a ConstraintLayout. loadingView is passed twice into
      // MergedViewBinding, and the please-wait root is wrapped in its holder.
      return new FragmentVoucherCodeBinding((ConstraintLayout) rootView, btnRedeemAction, btnRemove, btnValidateAction, btvRedeemCode, clRedeemState, clValidateState, etDivider, etVoucherCode, ivCloseButton, new MergedViewBinding(0, loadingView, loadingView), tvFaq, tvTermsAndConditions, tvVoucherEndDate, tvVoucherHeader, tvVoucherStartDate, vDivider, backButton, btnContinue, etCode, llBottomContainer, new PleaseWaitLoadingLayout(pleaseWaitLoadingLayoutRoot), textViewFooter1, textViewFooter2, tvVoucherCode, tvVoucherDate, tvVoucherName, validateButton);
    }
    // id still holds the failed lookup's id, so the resource name in the message points at the
    // first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
