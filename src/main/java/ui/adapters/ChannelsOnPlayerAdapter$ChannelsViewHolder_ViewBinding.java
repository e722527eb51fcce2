/*
 * Binds the two views of a channel row to the fields of a
 * ChannelsOnPlayerAdapter.ChannelsViewHolder and releases them again. The constructor looks up
 * each view by id under the source view, checks it against the expected widget type and stores it
 * in the target. unbind drops the target first and then nulls both fields, so a second call throws
 * instead of clearing twice.
 */
package ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvara.connect.apac.R;

public class ChannelsOnPlayerAdapter$ChannelsViewHolder_ViewBinding implements Unbinder {
  private ChannelsOnPlayerAdapter.ChannelsViewHolder target;

  @UiThread
  public ChannelsOnPlayerAdapter$ChannelsViewHolder_ViewBinding(
      ChannelsOnPlayerAdapter.ChannelsViewHolder target, View source) {
    this.target = target;

    target.imgChannelLogo = Utils.findRequiredViewAsType(source, R.id.imgChannelLogo, "field 'imgChannelLogo'", ImageView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChannelsOnPlayerAdapter.ChannelsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgChannelLogo = null;
    target.rootView = null;
  }
}
