/*
 * Fills a channel section holder's header text, 'all' link and inner list fields from the inflated
 * row view, and clears them again on unbind.
 */
package ui.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvara.connect.apac.R;

public class VideoTabAdapter$ChannelViewHolder_ViewBinding implements Unbinder {
  private VideoTabAdapter.ChannelViewHolder target;

  /**
   * Each view is required: a missing id, or a view of another class, makes the lookup throw.
   */
  public VideoTabAdapter$ChannelViewHolder_ViewBinding(VideoTabAdapter.ChannelViewHolder target, View source) {
    this.target = target;

    target.rwEventList = Utils.findRequiredViewAsType(source, R.id.rwEventList, "field 'rwEventList'", RecyclerView.class);
    target.txtAll = Utils.findRequiredViewAsType(source, R.id.txtAll, "field 'txtAll'", TextView.class);
    target.txtSectionHader = Utils.findRequiredViewAsType(source, R.id.txtSectionHader, "field 'txtSectionHader'", TextView.class);
  }

  @Override public void unbind() {
    VideoTabAdapter.ChannelViewHolder target = this.target;
    // A second unbind call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rwEventList = null;
    target.txtAll = null;
    target.txtSectionHader = null;
  }
}
