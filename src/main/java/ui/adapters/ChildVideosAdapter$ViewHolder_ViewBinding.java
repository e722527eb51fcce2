/*
 * Connects the ten views of a video row to the matching fields of a ChildVideosAdapter.ViewHolder
 * and later clears them. The constructor looks each view up by id under the given source view,
 * checks it against the expected widget type and stores it in the target. unbind sets all ten
 * fields to null, so the holder no longer keeps references to the views.
 */
package ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvara.connect.apac.R;

public class ChildVideosAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChildVideosAdapter.ViewHolder target;

  @UiThread
  public ChildVideosAdapter$ViewHolder_ViewBinding(ChildVideosAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // If an id is missing or the view is of another type, the lookup throws, and the quoted field
    // name appears in the error; each lookup is independent of the others.
    target.videoContainer = Utils.findRequiredViewAsType(source, R.id.videoContainer, "field 'videoContainer'", ConstraintLayout.class);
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
  @CallSuper
  public void unbind() {
    ChildVideosAdapter.ViewHolder target = this.target;
    // The target is read and nulled before its fields are cleared, so only the first unbind clears
    // anything and any later call throws.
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
