/*
 * Connects a channel section holder to its nested list, its header text and its "all" link, and
 * disconnects them on unbind. The constructor fills the holder's three fields from source. unbind
 * nulls them along with the stored target, so a second unbind throws IllegalStateException.
 */
package ui.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvara.connect.apac.R;

public class HomeScreenAdapter$ChannelViewHolder_ViewBinding implements Unbinder {
  private HomeScreenAdapter.ChannelViewHolder target;

  public HomeScreenAdapter$ChannelViewHolder_ViewBinding(HomeScreenAdapter.ChannelViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of the wrong type makes this lookup throw.
    target.rwEventList = Utils.findRequiredViewAsType(source, R.id.rwEventList, "field 'rwEventList'", RecyclerView.class);
    target.txtAll = Utils.findRequiredViewAsType(source, R.id.txtAll, "field 'txtAll'", TextView.class);
    target.txtSectionHader = Utils.findRequiredViewAsType(source, R.id.txtSectionHader, "field 'txtSectionHader'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeScreenAdapter.ChannelViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rwEventList = null;
    target.txtAll = null;
    target.txtSectionHader = null;
  }
}
