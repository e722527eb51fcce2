/*
 * Binds the fragment_communication_language_fragment layout. bind looks up nine IDs in order: six
 * under the root, then an included FrameLayout with an overlayLayout searched only inside it, then
 * recyclerView under the root again. The loading view is wrapped into a MergedViewBinding, and the
 * included pair into IncludedLayout, when the binding is built. The first ID not found stops the
 * lookup and is named in the thrown exception.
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

public final class FragmentCommunicationLanguageFragmentBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CustomTopBar cvTopMenu;

    @NonNull
    public final FrameLayout extraLeftSideView;

    @NonNull
    public final MergedViewBinding loadingView;

    @NonNull
    public final RecyclerView rvLanguage;


    /**
     * Found through R.id.containerLayout, separate from extraLeftSideView.
     */
    @NonNull
    public final FrameLayout containerLayout;

    /**
     * Found through R.id.customTopBar, separate from cvTopMenu.
     */
    @NonNull
    public final CustomTopBar customTopBar;

    /**
     * Pairs the included layout's root with its overlayLayout child, both found in bind.
     */
    @NonNull
    public final IncludedLayout includedLayout;

    /**
     * Found last, after the included pair, and searched from rootView again.
     */
    @NonNull
    public final RecyclerView recyclerView;

    /** The included includedLayout layout. */
    public static final class IncludedLayout {
      @NonNull
      public final FrameLayout root;

      @NonNull
      public final FrameLayout overlayLayout;

      /**
       * Stores both views; bind calls it only after both searches succeed.
       */
      public IncludedLayout(@NonNull FrameLayout root, @NonNull FrameLayout overlayLayout) {
        this.root = root;
        this.overlayLayout = overlayLayout;
      }
    }

    /**
     * The argument order puts includedLayout before recyclerView, matching the lookup order. Each
     * argument is stored as passed.
     */
    public FragmentCommunicationLanguageFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull CustomTopBar cvTopMenu, @NonNull FrameLayout extraLeftSideView, @NonNull MergedViewBinding loadingView, @NonNull RecyclerView rvLanguage, @NonNull FrameLayout containerLayout, @NonNull CustomTopBar customTopBar, @NonNull IncludedLayout includedLayout, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.cvTopMenu = cvTopMenu;
        this.extraLeftSideView = extraLeftSideView;
        this.loadingView = loadingView;
        this.rvLanguage = rvLanguage;
        this.containerLayout = containerLayout;
        this.customTopBar = customTopBar;
        this.includedLayout = includedLayout;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

  /**
   * Inflates with parent used only for layout parameters, then adds the tree to parent only when
   * attachToParent is true; parent must then be non-null.
   */
  @NonNull
  public static FragmentCommunicationLanguageFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_communication_language_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommunicationLanguageFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every search, so the shared error path names whichever view was missing.
    // For example, if rvLanguage is absent, the remaining five IDs are never searched.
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
      // Held as a plain View until the MergedViewBinding is built at the end.
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.rvLanguage;
      RecyclerView rvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (rvLanguage == null) {
        break missingId;
      }

      id = R.id.containerLayout;
      FrameLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.customTopBar;
      CustomTopBar customTopBar = ViewBindings.findChildViewById(rootView, id);
      if (customTopBar == null) {
        break missingId;
      }

      id = R.id.includedLayout;
      FrameLayout includedLayoutRoot = ViewBindings.findChildViewById(rootView, id);
      if (includedLayoutRoot == null) {
        break missingId;
      }

      // overlayLayout is searched inside includedLayoutRoot only, so the included root must
      // contain it. Otherwise the exception names overlayLayout.
      id = R.id.overlayLayout;
      FrameLayout includedLayoutOverlayLayout = ViewBindings.findChildViewById(includedLayoutRoot, id);
      if (includedLayoutOverlayLayout == null) {
        break missingId;
      }

      // Searched from rootView, not from the included root, so the nested search above does not
      // narrow this one.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }


      // Assumes a ConstraintLayout root. The loading view goes to MergedViewBinding twice, after
      // the constant 0.
      return new FragmentCommunicationLanguageFragmentBinding((ConstraintLayout) rootView, cvTopMenu, extraLeftSideView, new MergedViewBinding(0, loadingView, loadingView), rvLanguage, containerLayout, customTopBar, new IncludedLayout(includedLayoutRoot, includedLayoutOverlayLayout), recyclerView);
    }
    // Turns the integer ID that failed into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
