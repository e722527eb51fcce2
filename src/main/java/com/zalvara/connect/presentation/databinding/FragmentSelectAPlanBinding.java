/*
 * Gives typed access to the views of the fragment_select_a_plan layout. These are a plain
 * containerButton view, a CustomTopBar, a loading view, a product RecyclerView, two TextViews and
 * a divider, all under a root ConstraintLayout. inflate passes its inflated root to bind, which
 * resolves the seven children in a fixed order. bind either returns a complete binding or throws a
 * NullPointerException naming the first ID it could not find.
 */
package com.zalvara.connect.presentation.databinding;

import com.zalvara.connect.apac.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.binding.MergedViewBinding;
import com.zalvara.connect.presentation.utils.custom_views.CustomTopBar;

public final class FragmentSelectAPlanBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View containerButton;

  @NonNull
  public final CustomTopBar cvTopMenu;

  @NonNull
  public final MergedViewBinding loadingView;

  @NonNull
  public final RecyclerView rvProducts;

  @NonNull
  public final TextView tvFaq;

  @NonNull
  public final TextView tvTermsAndConditions;

  @NonNull
  public final View vDivider;

  public FragmentSelectAPlanBinding(@NonNull ConstraintLayout rootView,
      @NonNull View containerButton, @NonNull CustomTopBar cvTopMenu,
      @NonNull MergedViewBinding loadingView, @NonNull RecyclerView rvProducts, @NonNull TextView tvFaq,
      @NonNull TextView tvTermsAndConditions, @NonNull View vDivider) {
    this.rootView = rootView;
    this.containerButton = containerButton;
    this.cvTopMenu = cvTopMenu;
    this.loadingView = loadingView;
    this.rvProducts = rvProducts;
    this.tvFaq = tvFaq;
    this.tvTermsAndConditions = tvTermsAndConditions;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectAPlanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's own root, which bind expects.
    // When attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_select_a_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectAPlanBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its ID before searching, so a break leaves id pointing at the failed
    // lookup. For example, if the first four views resolve but tvFaq does not, id holds
    // R.id.tvFaq, and tvTermsAndConditions and vDivider are never searched.
    missingId: {
      id = R.id.containerButton;
      View containerButton = ViewBindings.findChildViewById(rootView, id);
      if (containerButton == null) {
        break missingId;
      }

      id = R.id.cvTopMenu;
      CustomTopBar cvTopMenu = ViewBindings.findChildViewById(rootView, id);
      if (cvTopMenu == null) {
        break missingId;
      }

      id = R.id.loadingView;
      // Found as a plain View. It is wrapped into a MergedViewBinding only after every remaining
      // lookup has succeeded.
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.rvProducts;
      RecyclerView rvProducts = ViewBindings.findChildViewById(rootView, id);
      if (rvProducts == null) {
        break missingId;
      }

      id = R.id.tvFaq;
      TextView tvFaq = ViewBindings.findChildViewById(rootView, id);
      if (tvFaq == null) {
        break missingId;
      }

      id = R.id.tvTermsAndConditions;
      TextView tvTermsAndConditions = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsAndConditions == null) {
        break missingId;
      }

      id = R.id.vDivider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // The found loading view is passed twice to MergedViewBinding along with 0. The root cast
      // requires the layout's root to be a ConstraintLayout.
      return new FragmentSelectAPlanBinding((ConstraintLayout) rootView, containerButton, cvTopMenu, new MergedViewBinding(0, loadingView, loadingView), rvProducts, tvFaq, tvTermsAndConditions, vDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
