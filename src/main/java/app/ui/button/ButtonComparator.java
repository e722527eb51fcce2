/*
 * Sorts objects in one of two ways picked by the mode given at construction, with target cast to
 * the toggle group or to a weight comparator to match.
 */
package app.ui.button;

import com.zalvara.connect.domain.uiModel.favorites.most_fav.MostFavUi;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

import java.util.Comparator;

import sorting.ComparatorByWeight;

/**
 * Compares the buttons of a toggle group (mode 0) or favourites by their selected count (any
 * other mode).
 */
public final class ButtonComparator implements Comparator {

  public final int mode;
  public final Object target;

  public ButtonComparator(Object target, int mode) {
    this.mode = mode;
    this.target = target;
  }

  @Override
  public int compare(Object first, Object second) {
    switch (mode) {
      case 0:
        {
          MaterialButton button1 = (MaterialButton) first;
          MaterialButton button2 = (MaterialButton) second;
          int result;

          // Boolean ordering puts false first, so unchecked buttons sort before checked ones;
          // pressed state breaks ties next.
          result = ((Boolean) button1.checked).compareTo(button2.checked);
          if (result != 0) {
            return result;
          }

          result = ((Boolean) button1.isPressed()).compareTo(button2.isPressed());
          if (result != 0) {
            return result;
          }

          MaterialButtonToggleGroup group = (MaterialButtonToggleGroup) target;
          // The final tie-break is position within the group, so otherwise equal buttons keep
          // layout order.
          return ((Integer) group.indexOfChild(button1)).compareTo(group.indexOfChild(button2));
        }
      default:
        {
          Integer selectedCount = ((MostFavUi) first).getSelectedCount();
          Integer otherSelectedCount = ((MostFavUi) second).getSelectedCount();
          // Any mode other than 0 casts both items to MostFavUi; passing other types throws
          // ClassCastException.
          return ((ComparatorByWeight) target).compare(selectedCount, otherSelectedCount);
        }
    }
  }
}
