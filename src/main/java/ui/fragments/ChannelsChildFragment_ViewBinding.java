/*
 * Binds and clears the single RecyclerView field of ChannelsChildFragment. The constructor finds
 * the view by id and type in the inflated layout. unbind nulls the field once and throws
 * IllegalStateException if it is called again after the bindings are cleared.
 */
package ui.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvara.connect.apac.R;

public class ChannelsChildFragment_ViewBinding implements Unbinder {
  private ChannelsChildFragment target;

  @UiThread
  public ChannelsChildFragment_ViewBinding(ChannelsChildFragment target, View source) {
    this.target = target;

    target.rclChannels = Utils.findRequiredViewAsType(source, R.id.rclChannels, "field 'rclChannels'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChannelsChildFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rclChannels = null;
  }
}
