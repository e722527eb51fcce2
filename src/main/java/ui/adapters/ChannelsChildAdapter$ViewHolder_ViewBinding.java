/*
 * Connects the seven views of a channel row holder. The constructor finds each id in the row view,
 * checks its type and stores it in the matching holder field. findRequiredViewAsType throws when a
 * view is absent, so a layout lacking any of these ids fails when the holder is built. unbind
 * drops the holder reference before nulling the fields, so the null check rejects a second call
 * with IllegalStateException. The holder's views, including the checkbox and progress bar, are
 * usable only between construction and unbind.
 */
package ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvara.connect.apac.R;

public class ChannelsChildAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChannelsChildAdapter.ViewHolder target;

  public ChannelsChildAdapter$ViewHolder_ViewBinding(ChannelsChildAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.imgChannelLogo = Utils.findRequiredViewAsType(source, R.id.imgChannelLogo, "field 'imgChannelLogo'", ImageView.class);
    target.liveIndicator = Utils.findRequiredViewAsType(source, R.id.liveIndicator, "field 'liveIndicator'", TextView.class);
    target.chkReminder = Utils.findRequiredViewAsType(source, R.id.chkReminder, "field 'chkReminder'", AppCompatCheckBox.class);
    target.txtContentTitle = Utils.findRequiredViewAsType(source, R.id.txtContentTitle, "field 'txtContentTitle'", TextView.class);
    target.LeagueName = Utils.findRequiredViewAsType(source, R.id.LeagueName, "field 'LeagueName'", TextView.class);
    target.parentView = Utils.findRequiredViewAsType(source, R.id.parentView, "field 'parentView'", ConstraintLayout.class);
    target.prTimeLine = Utils.findRequiredViewAsType(source, R.id.prTimeLine, "field 'prTimeLine'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ChannelsChildAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgChannelLogo = null;
    target.liveIndicator = null;
    target.chkReminder = null;
    target.txtContentTitle = null;
    target.LeagueName = null;
    target.parentView = null;
    target.prTimeLine = null;
  }
}
