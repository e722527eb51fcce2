/*
 * Connects the row list and title view of a VideoAdapter.VideosViewHolder to an inflated row and
 * clears both on unbind.
 */
package ui.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvara.connect.apac.R;

public class VideoAdapter$VideosViewHolder_ViewBinding implements Unbinder {
  private VideoAdapter.VideosViewHolder target;

  public VideoAdapter$VideosViewHolder_ViewBinding(VideoAdapter.VideosViewHolder target,
      View source) {
    this.target = target;

    // Throws if either id is missing from the row layout or belongs to a view of another type.
    target.recyclerViewVideos = Utils.findRequiredViewAsType(source, R.id.rclViewVideos, "field 'recyclerViewVideos'", RecyclerView.class);
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'textViewTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    VideoAdapter.VideosViewHolder target = this.target;
    // Calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Both fields are null afterwards, so the holder must not be bound again.
    target.recyclerViewVideos = null;
    target.textViewTitle = null;
  }
}
