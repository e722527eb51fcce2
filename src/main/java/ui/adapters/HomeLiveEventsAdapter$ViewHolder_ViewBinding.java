/*
 * Binds each view field of the live events list holder to its child in an item layout, and clears
 * those fields again on unbind. The constructor looks up fifteen ids under the source view, casts
 * each one to its field's type and keeps the holder. unbind then nulls the same fields, so
 * construction must come first and unbind may run only once.
 */
package ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvara.connect.apac.R;

public class HomeLiveEventsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled in; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private HomeLiveEventsAdapter.ViewHolder target;

  public HomeLiveEventsAdapter$ViewHolder_ViewBinding(HomeLiveEventsAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of another type fails here with the
    // quoted field name in the error message. Every id must therefore exist in the inflated
    // layout.
    target.parentView = Utils.findRequiredViewAsType(source, R.id.parentView, "field 'parentView'", CardView.class);
    target.imgLeagueLogo = Utils.findRequiredViewAsType(source, R.id.imgLeagueLogo, "field 'imgLeagueLogo'", ImageView.class);
    target.imgChannelLogo = Utils.findRequiredViewAsType(source, R.id.imgChannelLogo, "field 'imgChannelLogo'", ImageView.class);
    target.liveNowIndicator = Utils.findRequiredViewAsType(source, R.id.liveNowIndicator, "field 'liveNowIndicator'", TextView.class);
    target.txtNowHour = Utils.findRequiredViewAsType(source, R.id.txtNowHour, "field 'txtNowHour'", TextView.class);
    target.txtNowLeagueName = Utils.findRequiredViewAsType(source, R.id.txtNowLeagueName, "field 'txtNowLeagueName'", TextView.class);
    target.txtNowTitle = Utils.findRequiredViewAsType(source, R.id.txtNowTitle, "field 'txtNowTitle'", TextView.class);
    target.liveNextIndicator = Utils.findRequiredViewAsType(source, R.id.liveNextIndicator, "field 'liveNextIndicator'", TextView.class);
    target.txtNextHour = Utils.findRequiredViewAsType(source, R.id.txtNextHour, "field 'txtNextHour'", TextView.class);
    target.txtNextLeagueName = Utils.findRequiredViewAsType(source, R.id.txtNextLeagueName, "field 'txtNextLeagueName'", TextView.class);
    target.txtNextTitle = Utils.findRequiredViewAsType(source, R.id.txtNextTitle, "field 'txtNextTitle'", TextView.class);
    target.imgAwayLogo = Utils.findRequiredViewAsType(source, R.id.imgAwayLogo, "field 'imgAwayLogo'", ImageView.class);
    target.imgHomeLogo = Utils.findRequiredViewAsType(source, R.id.imgHomeLogo, "field 'imgHomeLogo'", ImageView.class);
    target.prgsPlay = Utils.findRequiredViewAsType(source, R.id.prgsPlay, "field 'prgsPlay'", ProgressBar.class);
    target.chkReminder = Utils.findRequiredViewAsType(source, R.id.chkReminder, "field 'chkReminder'", AppCompatCheckBox.class);
  }

  @Override
  public void unbind() {
    HomeLiveEventsAdapter.ViewHolder target = this.target;
    // A second call finds target already null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields are nulled, so this binding no longer refers to the holder even
    // while the loop of assignments below runs.
    this.target = null;

    // Nulling the view fields releases the holder's references to the layout's views.
    target.parentView = null;
    target.imgLeagueLogo = null;
    target.imgChannelLogo = null;
    target.liveNowIndicator = null;
    target.txtNowHour = null;
    target.txtNowLeagueName = null;
    target.txtNowTitle = null;
    target.liveNextIndicator = null;
    target.txtNextHour = null;
    target.txtNextLeagueName = null;
    target.txtNextTitle = null;
    target.imgAwayLogo = null;
    target.imgHomeLogo = null;
    target.prgsPlay = null;
    target.chkReminder = null;
  }
}
