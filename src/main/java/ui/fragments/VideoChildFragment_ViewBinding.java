/*
 * Looks up the list and progress views by id in the inflated layout and assigns them to the
 * fragment. Unbinding nulls both fields and drops the fragment reference.
 */
package ui.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvara.connect.apac.R;

public class VideoChildFragment_ViewBinding implements Unbinder {
  private VideoChildFragment target;

  public VideoChildFragment_ViewBinding(VideoChildFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rclChannels, "field 'recyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredView(source, R.id.pb, "field 'progressBar'");
  }

  @Override
  public void unbind() {
    VideoChildFragment target = this.target;
    // Throws if the bindings were already cleared, so unbinding twice fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.progressBar = null;
  }
}
