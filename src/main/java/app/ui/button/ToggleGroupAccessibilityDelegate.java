package app.ui.button;

import android.view.View;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

/**
 * Provides position information for a button of a button group when read out by accessibility
 * services.
 */
public final class ToggleGroupAccessibilityDelegate extends AccessibilityDelegateCompat {

  public final MaterialButtonToggleGroup group;

  public ToggleGroupAccessibilityDelegate(MaterialButtonToggleGroup stateGroup) {
    group = stateGroup;
  }

  @Override
  public void onInitializeAccessibilityNodeInfo(View v, AccessibilityNodeInfoCompat info) {
    super.onInitializeAccessibilityNodeInfo(v, info);
    // The group is reported as one row with each button as a column. v must be a MaterialButton,
    // since the selected flag casts it.
    info.setCollectionItemInfo(
        AccessibilityNodeInfoCompat.CollectionItemInfoCompat.obtain(
            /* rowIndex= */ 0,
            /* rowSpan= */ 1,
            /* columnIndex= */ countPrecedingButtons(v),
            /* columnSpan= */ 1,
            /* heading= */ false,
            /* selected= */ ((MaterialButton) v).checked));
  }

  /**
   * Counts the buttons before the given child that pass the group's per-index check, or returns -1
   * when the child is no button of the group.
   */
  private int countPrecedingButtons(View child) {
    // Children that fail group.c are not counted. For example, if the first of two leading buttons
    // fails, the third child gets index 1.
    if (!(child instanceof MaterialButton)) {
      return -1;
    }
    int count = 0;
    for (int i = 0; i < group.getChildCount(); i++) {
      View currentChild = group.getChildAt(i);
      if (currentChild == child) {
        return count;
      }
      if (currentChild instanceof MaterialButton && group.c(i)) {
        count++;
      }
    }
    return -1;
  }
}
