package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvara.connect.R;
import com.zalvara.connect.presentation.utils.custom_views.BeinBottomSheet;

/**
 * View binding of view_card_container: a sheet whose card holds a fragment container, where the
 * account/auth flows (nav_auth, account_nav_graph) are hosted over the player or a screen.
 */
public final class SheetContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BeinBottomSheet bottomSheet;

  @NonNull
  public final FrameLayout cardFrame;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  private SheetContainerBinding(@NonNull FrameLayout rootView, @NonNull BeinBottomSheet bottomSheet,
      @NonNull FrameLayout cardFrame, @NonNull FragmentContainerView fragmentContainer) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.cardFrame = cardFrame;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_card_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetContainerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.bottomSheet;
      BeinBottomSheet bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.cardFrame;
      FrameLayout cardFrame = ViewBindings.findChildViewById(rootView, id);
      if (cardFrame == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // A merge inflation (PlayerAccountView binds itself) has the view itself as root.
      FrameLayout root = rootView instanceof FrameLayout ? (FrameLayout) rootView
          : (FrameLayout) bottomSheet.getParent();
      return new SheetContainerBinding(root, bottomSheet, cardFrame, fragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
