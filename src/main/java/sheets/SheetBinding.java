package sheets;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvara.connect.R;

/**
 * View binding of view_bein_bottom_sheet, a merge layout inflated into BeinBottomSheet: the dimmed
 * background, the drag section holding the vertical constraint and, inside it, the card that takes
 * the sheet's own children.
 */
public final class SheetBinding implements ViewBinding {
  @NonNull
  private final ViewGroup rootView;

  @NonNull
  public final View backgroundView;

  @NonNull
  public final ConstraintLayout dragSection;

  @NonNull
  public final CardView rootCardView;

  @NonNull
  public final ConstraintLayout verticalConstraint;

  private SheetBinding(@NonNull ViewGroup rootView, @NonNull View backgroundView,
      @NonNull ConstraintLayout dragSection, @NonNull CardView rootCardView,
      @NonNull ConstraintLayout verticalConstraint) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.dragSection = dragSection;
    this.rootCardView = rootCardView;
    this.verticalConstraint = verticalConstraint;
  }

  @Override
  @NonNull
  public ViewGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_bein_bottom_sheet, parent);
    return bind(parent);
  }

  @NonNull
  public static SheetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.background_view;
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.drag_section;
      ConstraintLayout dragSection = ViewBindings.findChildViewById(rootView, id);
      if (dragSection == null) {
        break missingId;
      }

      id = R.id.rootCardView;
      CardView rootCardView = ViewBindings.findChildViewById(rootView, id);
      if (rootCardView == null) {
        break missingId;
      }

      id = R.id.verticalConstraint;
      ConstraintLayout verticalConstraint = ViewBindings.findChildViewById(rootView, id);
      if (verticalConstraint == null) {
        break missingId;
      }

      return new SheetBinding((ViewGroup) rootView, backgroundView, dragSection, rootCardView,
          verticalConstraint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
