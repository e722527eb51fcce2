/*
 * Looks up the upcoming-events RecyclerView by id and assigns it to the fragment's field; unbind
 * clears it again.
 */
package ui.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvara.connect.apac.R;

public class HomeUpcomingGroupFragment_ViewBinding implements Unbinder {
  private HomeUpcomingGroupFragment target;

  @UiThread
  public HomeUpcomingGroupFragment_ViewBinding(HomeUpcomingGroupFragment target, View source) {
    this.target = target;

    // A missing view with this id, or a view that is not a RecyclerView, throws here and names the
    // field.
    target.rclViewUpcomings = Utils.findRequiredViewAsType(source, R.id.rclViewUpcomings, "field 'rclViewUpcomings'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeUpcomingGroupFragment target = this.target;
    // Throws on a second unbind, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rclViewUpcomings = null;
  }
}
