/*
 * Binds the fragment_link_social_account layout. inflate builds the tree, and bind resolves eight
 * views from the root plus one inside an included layout, then stores them in an immutable holder
 * or throws on the first missing id. The layout carries two top bars and two RecyclerViews under
 * different ids. It also holds two loading forms: loadingView wrapped as a MergedViewBinding, and
 * loading held as the nested Loading with its root and inner frame.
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

public final class FragmentLinkSocialAccountBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CustomTopBar cvTopMenu;

    @NonNull
    public final FrameLayout extraLeftSideView;

    @NonNull
    public final MergedViewBinding loadingView;

    @NonNull
    public final RecyclerView rvSocialMedia;

  @NonNull
  public final FrameLayout bannerContainer;

  @NonNull
  public final Loading loading;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CustomTopBar topBar;

  /** The included loading layout. */
  public static final class Loading {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final FrameLayout loadingFrame;

    /**
     * Stores the include root and its child. When bind builds this pair, loadingFrame is found
     * only beneath root, so both views come from one included tree.
     */
    public Loading(@NonNull FrameLayout root, @NonNull FrameLayout loadingFrame) {
      this.root = root;
      this.loadingFrame = loadingFrame;
    }
  }


    /**
     * Receives views already checked by bind. Constructing it directly skips that check.
     */
    public FragmentLinkSocialAccountBinding(@NonNull ConstraintLayout rootView,
            @NonNull CustomTopBar cvTopMenu, @NonNull FrameLayout extraLeftSideView,
            @NonNull MergedViewBinding loadingView, @NonNull RecyclerView rvSocialMedia, @NonNull FrameLayout bannerContainer, @NonNull Loading loading, @NonNull RecyclerView recyclerView, @NonNull CustomTopBar topBar) {
        this.rootView = rootView;
        this.cvTopMenu = cvTopMenu;
        this.extraLeftSideView = extraLeftSideView;
        this.loadingView = loadingView;
        this.rvSocialMedia = rvSocialMedia;
        this.bannerContainer = bannerContainer;
        this.loading = loading;
        this.recyclerView = recyclerView;
        this.topBar = topBar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

  @NonNull
  public static FragmentLinkSocialAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached, with parent used for layout params. The view is added just below only on
    // request, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_link_social_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLinkSocialAccountBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it still holds the missing view's id.
    int id;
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
      // Only presence is checked here. The View is wrapped at construction and passed twice to
      // MergedViewBinding.
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.rvSocialMedia;
      RecyclerView rvSocialMedia = ViewBindings.findChildViewById(rootView, id);
      if (rvSocialMedia == null) {
        break missingId;
      }

      id = R.id.bannerContainer;
      FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.loading;
      // This is the root of the included loading layout, found by its include id before its child
      // is searched.
      FrameLayout loadingRoot = ViewBindings.findChildViewById(rootView, id);
      if (loadingRoot == null) {
        break missingId;
      }

      id = R.id.loadingFrame;
      // The search runs inside loadingRoot, not rootView, so a loadingFrame elsewhere does not
      // count. bind therefore throws naming loadingFrame if the include lacks one.
      FrameLayout loadingLoadingFrame = ViewBindings.findChildViewById(loadingRoot, id);
      if (loadingLoadingFrame == null) {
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


      // The cast needs a ConstraintLayout root, or it throws ClassCastException. The nested
      // Loading is built from the two include views found above.
      return new FragmentLinkSocialAccountBinding((ConstraintLayout) rootView, cvTopMenu, extraLeftSideView, new MergedViewBinding(0, loadingView, loadingView), rvSocialMedia, bannerContainer, new Loading(loadingRoot, loadingLoadingFrame), recyclerView, topBar);
    }
    // Example: without bannerContainer the fifth lookup breaks, the loading include and later
    // views are skipped, and the message names bannerContainer's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
