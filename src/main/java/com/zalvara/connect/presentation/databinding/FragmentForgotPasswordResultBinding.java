/*
 * Binds the fragment_forgot_password_result layout. inflate builds the tree, and bind resolves
 * seven required views by id, in order, before storing them with the ConstraintLayout root in an
 * immutable holder. This binding has no loading wrapper, so every field is a plain view. bind
 * returns only when every lookup succeeds and otherwise throws a NullPointerException naming the
 * first missing id.
 */
package com.zalvara.connect.presentation.databinding;

import com.zalvara.connect.apac.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalvara.connect.presentation.utils.custom_views.BeinTextView;
import com.google.android.material.button.MaterialButton;

public final class FragmentForgotPasswordResultBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton btnResult;

    @NonNull
    public final ImageView ivResultIcon;

    @NonNull
    public final BeinTextView tvForgotPasswordHelperText;

    @NonNull
    public final BeinTextView tvForgotPasswordText;


    @NonNull
    public final MaterialButton button;

    @NonNull
    public final BeinTextView tvSubtitle;

    @NonNull
    public final BeinTextView tvTitle;

    /**
     * Only assigns fields, with no lookup or null check. bind is where existence is verified.
     */
    public FragmentForgotPasswordResultBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialButton btnResult, @NonNull ImageView ivResultIcon,
            @NonNull BeinTextView tvForgotPasswordHelperText,
            @NonNull BeinTextView tvForgotPasswordText, @NonNull MaterialButton button, @NonNull BeinTextView tvSubtitle, @NonNull BeinTextView tvTitle) {
        this.rootView = rootView;
        this.btnResult = btnResult;
        this.ivResultIcon = ivResultIcon;
        this.tvForgotPasswordHelperText = tvForgotPasswordHelperText;
        this.tvForgotPasswordText = tvForgotPasswordText;
        this.button = button;
        this.tvSubtitle = tvSubtitle;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

  @NonNull
  public static FragmentForgotPasswordResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached, so parent only informs layout params. addView below runs only when
    // attachToParent is true, and then it needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_forgot_password_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForgotPasswordResultBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that came back
    // null.
    int id;
    // The return inside this block runs only when all seven lookups succeed.
    missingId: {
      id = R.id.btnResult;
      MaterialButton btnResult = ViewBindings.findChildViewById(rootView, id);
      if (btnResult == null) {
        break missingId;
      }

      id = R.id.ivResultIcon;
      ImageView ivResultIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivResultIcon == null) {
        break missingId;
      }

      id = R.id.tvForgotPasswordHelperText;
      BeinTextView tvForgotPasswordHelperText = ViewBindings.findChildViewById(rootView, id);
      if (tvForgotPasswordHelperText == null) {
        break missingId;
      }

      id = R.id.tvForgotPasswordText;
      BeinTextView tvForgotPasswordText = ViewBindings.findChildViewById(rootView, id);
      if (tvForgotPasswordText == null) {
        break missingId;
      }

      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      BeinTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      BeinTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }


      // The cast needs a ConstraintLayout root. Any other root type throws ClassCastException
      // here.
      return new FragmentForgotPasswordResultBinding((ConstraintLayout) rootView, btnResult, ivResultIcon, tvForgotPasswordHelperText, tvForgotPasswordText, button, tvSubtitle, tvTitle);
    }
    // Example: if button is absent, the fifth lookup breaks with id equal to R.id.button,
    // tvSubtitle and tvTitle are skipped, and the message ends with button's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
