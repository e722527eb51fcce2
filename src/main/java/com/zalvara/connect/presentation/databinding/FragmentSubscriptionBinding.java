/*
 * Gives typed access to the views of the fragment_subscription layout: two BeinPagers, a
 * CustomTopBar and two FrameLayouts under a root ConstraintLayout. inflate passes the inflated
 * root to bind, which resolves the five children in order. bind either returns a complete binding
 * or throws a NullPointerException naming the first ID it could not find.
 */
package com.zalvara.connect.presentation.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.zalvara.connect.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;

import com.zalvara.connect.presentation.utils.custom_views.BeinPager;
import com.zalvara.connect.presentation.utils.custom_views.CustomTopBar;

public final class FragmentSubscriptionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BeinPager beinPager;

  @NonNull
  public final CustomTopBar cvTopMenu;

  @NonNull
  public final FrameLayout extraLeftSideView;

  @NonNull
  public final FrameLayout layout;

  @NonNull
  public final BeinPager pager;


  public FragmentSubscriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull BeinPager beinPager, @NonNull CustomTopBar cvTopMenu,
      @NonNull FrameLayout extraLeftSideView, @NonNull FrameLayout layout, @NonNull BeinPager pager) {
    this.rootView = rootView;
    this.beinPager = beinPager;
    this.cvTopMenu = cvTopMenu;
    this.extraLeftSideView = extraLeftSideView;
    this.layout = layout;
    this.pager = pager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubscriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's root rather than parent, as bind
    // requires. Adding the root to parent happens afterwards, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubscriptionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the ID of the lookup in progress, so a break passes the failing ID on to the
    // error. If beinPager and cvTopMenu resolve but extraLeftSideView does not, the message names
    // extraLeftSideView and the last two lookups are skipped.
    missingId: {
      id = R.id.beinPager;
      BeinPager beinPager = ViewBindings.findChildViewById(rootView, id);
      if (beinPager == null) {
        break missingId;
      }

      id = R.id.cvTopMenu;
      CustomTopBar cvTopMenu = ViewBindings.findChildViewById(rootView, id);
      if (cvTopMenu == null) {
        break missingId;
      }

      id = R.id.extraLeftSideView;
      FrameLayout extraLeftSideView = ViewBindings.findChildViewById(rootView, id);
      if (extraLeftSideView == null) {
        break missingId;
      }

      id = R.id.layout;
      FrameLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.pager;
      BeinPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }


      // beinPager and pager are both BeinPagers, and extraLeftSideView and layout are both
      // FrameLayouts, so swapping either pair here would compile and bind the wrong views. The
      // root must be a ConstraintLayout or the cast throws.
      return new FragmentSubscriptionBinding((ConstraintLayout) rootView, beinPager, cvTopMenu, extraLeftSideView, layout, pager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
