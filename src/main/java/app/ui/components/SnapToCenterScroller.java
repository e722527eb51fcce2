/*
 * A RecyclerView smooth scroller that centers the target view in the visible box.
 */
package app.ui.components;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

public final class SnapToCenterScroller extends LinearSmoothScroller {

   /**
    * Ignores snapPreference and returns the gap between the two centers; for a box of 0 to 100 and
    * a view at 200 to 260, that gives 50 - 230 = -180.
    */
   @Override
   public final int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
      int centerOfBox = boxStart + (boxEnd - boxStart) / 2;
      int centerOfView = viewStart + (viewEnd - viewStart) / 2;
      return centerOfBox - centerOfView;
   }

   public SnapToCenterScroller(final Context context) {
      super(context);
   }

}
