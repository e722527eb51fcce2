/*
 * Binds the fragment_change_user_info layout. inflate builds the tree unattached and hands it to
 * bind. bind looks up seven required children in order, from btnEditProfile through
 * tvHeaderContent. The loading view is found as a plain View and wrapped into a MergedViewBinding
 * only when the binding is constructed. The first missing child stops the lookup, and the
 * exception names its resource.
 */
package com.zalvara.connect.presentation.databinding;

import com.zalvara.connect.apac.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.binding.MergedViewBinding;
import com.zalvara.connect.presentation.utils.custom_views.BeinTextView;
import com.zalvara.connect.presentation.utils.custom_views.CustomTopBar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public final class FragmentChangeUserInfoBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton btnEditProfile;

    @NonNull
    public final CustomTopBar cvTopMenu;

    @NonNull
    public final TextInputEditText etInputFirst;

    @NonNull
    public final TextInputEditText etInputSecond;

    @NonNull
    public final FrameLayout extraLeftSideView;

    /**
     * Not found directly as this type: bind wraps the plain loading View into it.
     */
    @NonNull
    public final MergedViewBinding loadingView;

    @NonNull
    public final BeinTextView tvHeaderContent;

    public FragmentChangeUserInfoBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnEditProfile, @NonNull CustomTopBar cvTopMenu, @NonNull TextInputEditText etInputFirst, @NonNull TextInputEditText etInputSecond, @NonNull FrameLayout extraLeftSideView, @NonNull MergedViewBinding loadingView, @NonNull BeinTextView tvHeaderContent) {
        this.rootView = rootView;
        this.btnEditProfile = btnEditProfile;
        this.cvTopMenu = cvTopMenu;
        this.etInputFirst = etInputFirst;
        this.etInputSecond = etInputSecond;
        this.extraLeftSideView = extraLeftSideView;
        this.loadingView = loadingView;
        this.tvHeaderContent = tvHeaderContent;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

  /**
   * parent is used only for layout parameters during inflation. The tree is added to parent
   * afterwards only when attachToParent is true, in which case parent must be non-null.
   */
  @NonNull
  public static FragmentChangeUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_change_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangeUserInfoBinding bind(@NonNull View rootView) {
    // id is reassigned before each search, so the error path after the block always reports the
    // last ID tried. For example, a missing etInputSecond is reported by name, and the three later
    // views are never searched.
    int id;
    missingId: {
      id = R.id.btnEditProfile;
      // ViewBindings.findChildViewById looks through the root's descendants, not the root view
      // itself.
      MaterialButton btnEditProfile = ViewBindings.findChildViewById(rootView, id);
      if (btnEditProfile == null) {
        break missingId;
      }

      id = R.id.cvTopMenu;
      CustomTopBar cvTopMenu = ViewBindings.findChildViewById(rootView, id);
      if (cvTopMenu == null) {
        break missingId;
      }

      id = R.id.etInputFirst;
      TextInputEditText etInputFirst = ViewBindings.findChildViewById(rootView, id);
      if (etInputFirst == null) {
        break missingId;
      }

      id = R.id.etInputSecond;
      TextInputEditText etInputSecond = ViewBindings.findChildViewById(rootView, id);
      if (etInputSecond == null) {
        break missingId;
      }

      id = R.id.extraLeftSideView;
      FrameLayout extraLeftSideView = ViewBindings.findChildViewById(rootView, id);
      if (extraLeftSideView == null) {
        break missingId;
      }

      id = R.id.loadingView;
      // Looked up as a plain View because the field's MergedViewBinding is built from it only at
      // the end of bind.
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.tvHeaderContent;
      BeinTextView tvHeaderContent = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderContent == null) {
        break missingId;
      }

      // The same loading view is passed as both view arguments of MergedViewBinding, with the
      // constant 0 as the first argument. The root must be a ConstraintLayout, or the cast throws.
      return new FragmentChangeUserInfoBinding((ConstraintLayout) rootView, btnEditProfile, cvTopMenu, etInputFirst, etInputSecond, extraLeftSideView, new MergedViewBinding(0, loadingView, loadingView), tvHeaderContent);
    }
    // Turns the integer ID that failed into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
