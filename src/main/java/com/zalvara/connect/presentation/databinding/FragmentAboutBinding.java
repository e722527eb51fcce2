/*
 * Binds the fragment_about layout. inflate creates the tree unattached, and bind looks up eight
 * required children in a fixed order, from btnCopyText through topBar. The children are kept as
 * final fields next to the root ConstraintLayout. The first child that cannot be found ends the
 * lookup, and the exception names its resource.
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

import com.zalvara.connect.presentation.utils.custom_views.CustomTopBar;
import com.google.android.material.button.MaterialButton;

public final class FragmentAboutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton btnCopyText;

    @NonNull
    public final CustomTopBar cvTopMenu;

    @NonNull
    public final FrameLayout flServerContainer;

    @NonNull
    public final RecyclerView rvAbout;

    @NonNull
    public final RecyclerView rvServer;


    /**
     * Found through its own ID, R.id.button, in a lookup separate from btnCopyText.
     */
    @NonNull
    public final MaterialButton button;

    /**
     * Found through R.id.layout, in a lookup separate from flServerContainer.
     */
    @NonNull
    public final FrameLayout layout;

    /**
     * Found through R.id.topBar, in a lookup separate from cvTopMenu, and checked last.
     */
    @NonNull
    public final CustomTopBar topBar;

    /**
     * Stores each argument unchanged; nothing in the constructor checks for null.
     */
    public FragmentAboutBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnCopyText, @NonNull CustomTopBar cvTopMenu, @NonNull FrameLayout flServerContainer, @NonNull RecyclerView rvAbout, @NonNull RecyclerView rvServer, @NonNull MaterialButton button, @NonNull FrameLayout layout, @NonNull CustomTopBar topBar) {
        this.rootView = rootView;
        this.btnCopyText = btnCopyText;
        this.cvTopMenu = cvTopMenu;
        this.flServerContainer = flServerContainer;
        this.rvAbout = rvAbout;
        this.rvServer = rvServer;
        this.button = button;
        this.layout = layout;
        this.topBar = topBar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

  /**
   * The layout is inflated against parent only for its layout parameters. It is added to parent
   * afterwards only when attachToParent is true, which then requires a non-null parent.
   */
  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so a break leaves id naming the view that failed. For
    // example, if rvServer is missing, button, layout and topBar are never searched, and the
    // message names rvServer.
    missingId: {
      id = R.id.btnCopyText;
      // ViewBindings.findChildViewById searches below the root, not the root itself, so the views
      // may be nested at any depth.
      MaterialButton btnCopyText = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyText == null) {
        break missingId;
      }

      id = R.id.cvTopMenu;
      CustomTopBar cvTopMenu = ViewBindings.findChildViewById(rootView, id);
      if (cvTopMenu == null) {
        break missingId;
      }

      id = R.id.flServerContainer;
      FrameLayout flServerContainer = ViewBindings.findChildViewById(rootView, id);
      if (flServerContainer == null) {
        break missingId;
      }

      id = R.id.rvAbout;
      RecyclerView rvAbout = ViewBindings.findChildViewById(rootView, id);
      if (rvAbout == null) {
        break missingId;
      }

      id = R.id.rvServer;
      RecyclerView rvServer = ViewBindings.findChildViewById(rootView, id);
      if (rvServer == null) {
        break missingId;
      }

      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.layout;
      FrameLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.topBar;
      CustomTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }


      // Assumes the root of fragment_about is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new FragmentAboutBinding((ConstraintLayout) rootView, btnCopyText, cvTopMenu, flServerContainer, rvAbout, rvServer, button, layout, topBar);
    }
    // Converts the integer ID of the failed lookup into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
