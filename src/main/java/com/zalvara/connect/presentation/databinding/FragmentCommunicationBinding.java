/*
 * Binds the fragment_communication layout. bind searches nine IDs in order, seven directly under
 * the root. The last two form an included layout: its root FrameLayout is found first, and then
 * its loader child is searched only inside it. The loading view is wrapped into a
 * MergedViewBinding, and the included pair into IncludedLayout, when the binding is built. A
 * failed search at any step throws with that step's resource name.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.binding.MergedViewBinding;
import com.zalvara.connect.presentation.utils.custom_views.CustomTopBar;

public final class FragmentCommunicationBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CustomTopBar cvTopMenu;

    @NonNull
    public final FrameLayout extraLeftSideView;

    @NonNull
    public final MergedViewBinding loadingView;

    @NonNull
    public final RecyclerView rcCommunication;


    /**
     * Found through R.id.layout, separate from extraLeftSideView.
     */
    @NonNull
    public final FrameLayout layout;

    /**
     * Found through R.id.recyclerView, separate from rcCommunication.
     */
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Found through R.id.topBar, separate from cvTopMenu.
     */
    @NonNull
    public final CustomTopBar topBar;

    /**
     * Groups the included layout's root with its loader, so callers reach the loader through this
     * object rather than through a top-level field.
     */
    @NonNull
    public final IncludedLayout includedLayout;

    /** The included includedLayout layout. */
    public static final class IncludedLayout {
        @NonNull
        public final FrameLayout root;

        @NonNull
        public final FrameLayout loader;

        /**
         * Stores both views; bind creates it only after both have been found.
         */
        public IncludedLayout(@NonNull FrameLayout root, @NonNull FrameLayout loader) {
            this.root = root;
            this.loader = loader;
        }
    }

    /**
     * Stores each argument unchanged, with no null checks.
     */
    public FragmentCommunicationBinding(@NonNull ConstraintLayout rootView, @NonNull CustomTopBar cvTopMenu, @NonNull FrameLayout extraLeftSideView, @NonNull MergedViewBinding loadingView, @NonNull RecyclerView rcCommunication, @NonNull FrameLayout layout, @NonNull RecyclerView recyclerView, @NonNull CustomTopBar topBar, @NonNull IncludedLayout includedLayout) {
        this.rootView = rootView;
        this.cvTopMenu = cvTopMenu;
        this.extraLeftSideView = extraLeftSideView;
        this.loadingView = loadingView;
        this.rcCommunication = rcCommunication;
        this.layout = layout;
        this.recyclerView = recyclerView;
        this.topBar = topBar;
        this.includedLayout = includedLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

  /**
   * parent supplies only layout parameters during inflation. Attaching happens afterwards and only
   * on request, which then requires a non-null parent.
   */
  @NonNull
  public static FragmentCommunicationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_communication, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommunicationBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so breaking out of the block leaves id naming the view
    // that could not be found.
    missingId: {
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

      id = R.id.loadingView;
      // Kept as a plain View here; the MergedViewBinding field is built from it only at the end.
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.rcCommunication;
      RecyclerView rcCommunication = ViewBindings.findChildViewById(rootView, id);
      if (rcCommunication == null) {
        break missingId;
      }

      id = R.id.layout;
      FrameLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.topBar;
      CustomTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.includedLayout;
      // Searched from rootView like the other views, but used as the search root for the next
      // lookup.
      FrameLayout includedLayoutRoot = ViewBindings.findChildViewById(rootView, id);
      if (includedLayoutRoot == null) {
        break missingId;
      }

      // loader is searched inside includedLayoutRoot, not inside rootView, so a loader elsewhere
      // in the tree does not count. If the included root lacks it, the error names loader, not
      // includedLayout.
      id = R.id.loader;
      FrameLayout includedLayoutLoader = ViewBindings.findChildViewById(includedLayoutRoot, id);
      if (includedLayoutLoader == null) {
        break missingId;
      }


      // Assumes the root is a ConstraintLayout. The loading view is passed to MergedViewBinding
      // twice, with the constant 0 first.
      return new FragmentCommunicationBinding((ConstraintLayout) rootView, cvTopMenu, extraLeftSideView, new MergedViewBinding(0, loadingView, loadingView), rcCommunication, layout, recyclerView, topBar, new IncludedLayout(includedLayoutRoot, includedLayoutLoader));
    }
    // Converts the failed integer ID into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
