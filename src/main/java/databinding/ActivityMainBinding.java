/*
 * Inflates or wraps the main activity's layout and resolves its child views by id into final
 * fields, so callers reach them without findViewById. Both inflate forms inflate the layout
 * detached, optionally add the root to the parent, then hand it to bind. bind checks each required
 * id in turn and, on the first one missing, throws with that id's resource name. The cast frame
 * gets its own binding through ViewChromecastFrameBinding, and extraContainer is the one view
 * allowed to be absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zalvara.connect.R;

/**
 * View binding of activity_main: toolbar, the NavHost homeContent, the bottom bar, the cast mini
 * player container, the included cast frame and (tablets only) the extra side container.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNav;

  @NonNull
  public final ViewChromecastFrameBinding chromecastBinding;

  /**
   * Nullable because bind never checks it: a layout without this view leaves the field null, so
   * callers must test it before use.
   */
  @Nullable
  public final FrameLayout extraContainer;

  @NonNull
  public final FragmentContainerView homeContent;

  @NonNull
  public final CoordinatorLayout miniPlayerLayout;

  @NonNull
  public final Toolbar toolbar;

  private ActivityMainBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BottomNavigationView bottomNav, @NonNull ViewChromecastFrameBinding chromecastBinding,
      @Nullable FrameLayout extraContainer, @NonNull FragmentContainerView homeContent,
      @NonNull CoordinatorLayout miniPlayerLayout, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.bottomNav = bottomNav;
    this.chromecastBinding = chromecastBinding;
    this.extraContainer = extraContainer;
    this.homeContent = homeContent;
    this.miniPlayerLayout = miniPlayerLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root is returned detached and without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach argument is always false here; attaching happens once, below, through addView,
    // which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Labeled block: each failed lookup breaks out with id still holding the id that was not
    // found, so the single throw below can name it; reaching the return means every required view
    // was found.
    missingId: {
      id = R.id.bottomNav;
      BottomNavigationView bottomNav = ViewBindings.findChildViewById(rootView, id);
      if (bottomNav == null) {
        break missingId;
      }

      id = R.id.chromecastBinding;
      View chromecastBinding = ViewBindings.findChildViewById(rootView, id);
      if (chromecastBinding == null) {
        break missingId;
      }
      // The included frame is bound from the view already found, so its own lookups start at that
      // frame.
      ViewChromecastFrameBinding binding_chromecastBinding = ViewChromecastFrameBinding.bind(chromecastBinding);

      id = R.id.extraContainer;
      // No null check: a missing extraContainer is accepted and passed on as null.
      FrameLayout extraContainer = ViewBindings.findChildViewById(rootView, id);

      id = R.id.homeContent;
      FragmentContainerView homeContent = ViewBindings.findChildViewById(rootView, id);
      if (homeContent == null) {
        break missingId;
      }

      id = R.id.miniPlayerLayout;
      CoordinatorLayout miniPlayerLayout = ViewBindings.findChildViewById(rootView, id);
      if (miniPlayerLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a CoordinatorLayout; any other root type throws
      // ClassCastException.
      return new ActivityMainBinding((CoordinatorLayout) rootView, bottomNav,
          binding_chromecastBinding, extraContainer, homeContent, miniPlayerLayout, toolbar);
    }
    // Reached only after a break, with id set to the failed lookup; for example, a layout without
    // the toolbar reports the toolbar's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
