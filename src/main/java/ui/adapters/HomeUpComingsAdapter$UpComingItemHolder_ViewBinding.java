/*
 * Looks up each row view of an inflated upcoming-event item by resource id and stores it, cast to
 * its expected widget type, in the matching field of an UpComingItemHolder. unbind then sets those
 * same fields back to null. The constructor must run before the holder's fields are read, and each
 * instance can be unbound only once.
 */
package ui.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvara.connect.apac.R;

public class HomeUpComingsAdapter$UpComingItemHolder_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the same holder's fields. Set to null by unbind, which marks this
   * binding as already cleared.
   */
  private HomeUpComingsAdapter.UpComingItemHolder target;

  @UiThread
  public HomeUpComingsAdapter$UpComingItemHolder_ViewBinding(HomeUpComingsAdapter.UpComingItemHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class. The quoted text names the field in that error.
    target.imgHomeLogo = Utils.findRequiredViewAsType(source, R.id.imgHomeLogo, "field 'imgHomeLogo'", ImageView.class);
    target.imgAwayLogo = Utils.findRequiredViewAsType(source, R.id.imgAwayLogo, "field 'imgAwayLogo'", ImageView.class);
    target.txtHomeName = Utils.findRequiredViewAsType(source, R.id.txtHomeName, "field 'txtHomeName'", TextView.class);
    target.txtAwayName = Utils.findRequiredViewAsType(source, R.id.txtAwayName, "field 'txtAwayName'", TextView.class);
    target.txtLeagueName = Utils.findRequiredViewAsType(source, R.id.txtLeagueName, "field 'txtLeagueName'", TextView.class);
    target.txtLiveTag = Utils.findRequiredViewAsType(source, R.id.txtLiveTag, "field 'txtLiveTag'", TextView.class);
    target.containerMatch = Utils.findRequiredViewAsType(source, R.id.containerMatch, "field 'containerMatch'", ConstraintLayout.class);
    target.containerOther = Utils.findRequiredViewAsType(source, R.id.containerOther, "field 'containerOther'", ConstraintLayout.class);
    target.txtContentTitle = Utils.findRequiredViewAsType(source, R.id.txtContentTitle, "field 'txtContentTitle'", TextView.class);
    target.eventDateContainer = Utils.findRequiredViewAsType(source, R.id.eventDateContainer, "field 'eventDateContainer'", ConstraintLayout.class);
    target.matchCenterContainer = Utils.findRequiredViewAsType(source, R.id.matchCenterContainer, "field 'matchCenterContainer'", ConstraintLayout.class);
    target.watchNowContainer = Utils.findRequiredViewAsType(source, R.id.watchNowContainer, "field 'watchNowContainer'", ConstraintLayout.class);
    target.chkReminder = Utils.findRequiredViewAsType(source, R.id.chkReminder, "field 'chkReminder'", AppCompatCheckBox.class);
    target.txtEventDate = Utils.findRequiredViewAsType(source, R.id.txtEventDate, "field 'txtEventDate'", TextView.class);
    target.prgsPlay = Utils.findRequiredViewAsType(source, R.id.prgsPlay, "field 'prgsPlay'", ProgressBar.class);
    target.btnMatchCenter = Utils.findRequiredViewAsType(source, R.id.btnMatchCenter, "field 'btnMatchCenter'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeUpComingsAdapter.UpComingItemHolder target = this.target;
    // A second unbind call on this instance fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the holder's references to the row's views.
    target.imgHomeLogo = null;
    target.imgAwayLogo = null;
    target.txtHomeName = null;
    target.txtAwayName = null;
    target.txtLeagueName = null;
    target.txtLiveTag = null;
    target.containerMatch = null;
    target.containerOther = null;
    target.txtContentTitle = null;
    target.eventDateContainer = null;
    target.matchCenterContainer = null;
    target.watchNowContainer = null;
    target.chkReminder = null;
    target.txtEventDate = null;
    target.prgsPlay = null;
    target.btnMatchCenter = null;
  }
}
