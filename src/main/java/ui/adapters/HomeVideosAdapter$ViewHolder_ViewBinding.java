/*
 * Wires each view field of a HomeVideosAdapter.ViewHolder to its child view in an inflated row,
 * and undoes that wiring on request. The constructor runs when ButterKnife.bind is called from the
 * holder's constructor and looks each view up once. unbind nulls the same ten fields and may be
 * called only once per binding.
 */
package ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvara.connect.apac.R;

public class HomeVideosAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; unbind sets it to null so that a second call can be detected.
   */
  private HomeVideosAdapter.ViewHolder target;

  public HomeVideosAdapter$ViewHolder_ViewBinding(HomeVideosAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the given class,
    // naming the field in the message, so a layout mismatch fails when the row is created rather
    // than on first use.
    target.videoContainer = Utils.findRequiredViewAsType(source, R.id.videoContainer, "field 'videoContainer'", RelativeLayout.class);
    target.imgLeagueLogo = Utils.findRequiredViewAsType(source, R.id.imgLeagueLogo, "field 'imgLeagueLogo'", ImageView.class);
    target.imgHomeLogo = Utils.findRequiredViewAsType(source, R.id.imgHomeLogo, "field 'imgHomeLogo'", ImageView.class);
    target.imgAwayLogo = Utils.findRequiredViewAsType(source, R.id.imgAwayLogo, "field 'imgAwayLogo'", ImageView.class);
    target.txtDuration = Utils.findRequiredViewAsType(source, R.id.txtDuration, "field 'txtDuration'", TextView.class);
    target.prgsPlay = Utils.findRequiredViewAsType(source, R.id.prgsPlay, "field 'prgsPlay'", ProgressBar.class);
    target.txtEventTitle = Utils.findRequiredViewAsType(source, R.id.txtEventTitle, "field 'txtEventTitle'", TextView.class);
    target.txtStartDate = Utils.findRequiredViewAsType(source, R.id.txtStartDate, "field 'txtStartDate'", TextView.class);
    target.txtExpireDate = Utils.findRequiredViewAsType(source, R.id.txtExpireDate, "field 'txtExpireDate'", TextView.class);
    target.txtFree = Utils.findRequiredViewAsType(source, R.id.txtFree, "field 'txtFree'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeVideosAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoContainer = null;
    target.imgLeagueLogo = null;
    target.imgHomeLogo = null;
    target.imgAwayLogo = null;
    target.txtDuration = null;
    target.prgsPlay = null;
    target.txtEventTitle = null;
    target.txtStartDate = null;
    target.txtExpireDate = null;
    target.txtFree = null;
  }
}
