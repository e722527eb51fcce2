/*
 * Binds a video section holder's inner list, header text and 'all' link from the row view, and
 * releases them on unbind.
 */
package ui.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvara.connect.apac.R;

public class VideoTabAdapter$VideosViewHolder_ViewBinding implements Unbinder {
  private VideoTabAdapter.VideosViewHolder target;

  /**
   * The lookups throw if any of the three ids is absent from source or holds another view class.
   */
  public VideoTabAdapter$VideosViewHolder_ViewBinding(VideoTabAdapter.VideosViewHolder target, View source) {
    this.target = target;

    target.rclViewVideos = Utils.findRequiredViewAsType(source, R.id.rclViewVideos, "field 'rclViewVideos'", RecyclerView.class);
    target.txtAll = Utils.findRequiredViewAsType(source, R.id.txtAll, "field 'txtAll'", TextView.class);
    target.txtSectionHader = Utils.findRequiredViewAsType(source, R.id.txtSectionHader, "field 'txtSectionHader'", TextView.class);
  }

  @Override public void unbind() {
    VideoTabAdapter.VideosViewHolder target = this.target;
    // Only the first unbind succeeds; later calls throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rclViewVideos = null;
    target.txtAll = null;
    target.txtSectionHader = null;
  }
}
