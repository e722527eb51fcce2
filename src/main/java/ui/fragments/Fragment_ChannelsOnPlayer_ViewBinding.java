/*
 * Connects the channels fragment to its layout. The constructor looks up the three required views,
 * stores them in the fragment's fields and routes clicks on the panel container to hideOrShowList.
 * unbind reverses this once, clearing the fields and the click listener, and throws if it is
 * called again.
 */
package ui.fragments;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvara.connect.apac.R;

import ui.customview.VerticalTextView;

public class Fragment_ChannelsOnPlayer_ViewBinding implements Unbinder {
  private Fragment_ChannelsOnPlayer target;

  /**
   * Kept apart from the fragment's field so unbind can still detach the click listener after that
   * field is cleared.
   */
  private View channelsOpenContainerView;

  @UiThread
  public Fragment_ChannelsOnPlayer_ViewBinding(final Fragment_ChannelsOnPlayer target, View source) {
    this.target = target;

    View view;
    target.btnOpenChannelList = Utils.findRequiredViewAsType(source, R.id.btnOpenChannelList, "field 'btnOpenChannelList'", VerticalTextView.class);
    target.lstVwChannels = Utils.findRequiredViewAsType(source, R.id.lstVwChannels, "field 'lstVwChannels'", RecyclerView.class);
    // A required lookup: a layout without this id makes binding fail rather than leaving the field
    // null.
    view = Utils.findRequiredView(source, R.id.channelsOpenContainer, "field 'channelsOpenContainer' and method 'hideOrShowList'");
    target.channelsOpenContainer = Utils.castView(view, R.id.channelsOpenContainer, "field 'channelsOpenContainer'", RelativeLayout.class);
    channelsOpenContainerView = view;
    // ButterKnife's debouncing listener ignores a click that follows another before the first has
    // been handled, so a double tap does not open and close the panel at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hideOrShowList();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Fragment_ChannelsOnPlayer target = this.target;
    // A second unbind throws here instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnOpenChannelList = null;
    target.lstVwChannels = null;
    target.channelsOpenContainer = null;

    channelsOpenContainerView.setOnClickListener(null);
    channelsOpenContainerView = null;
  }
}
