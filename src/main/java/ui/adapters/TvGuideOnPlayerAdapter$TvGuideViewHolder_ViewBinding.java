/*
 * Connects the seven view fields of a TvGuideOnPlayerAdapter.TvGuideViewHolder to views in an
 * inflated item and clears them again. The constructor does every lookup at once, and unbind may
 * be called only once per instance.
 */
package ui.adapters;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvara.connect.apac.R;

public class TvGuideOnPlayerAdapter$TvGuideViewHolder_ViewBinding implements Unbinder {
  private TvGuideOnPlayerAdapter.TvGuideViewHolder target;

  public TvGuideOnPlayerAdapter$TvGuideViewHolder_ViewBinding(
      TvGuideOnPlayerAdapter.TvGuideViewHolder target, View source) {
    this.target = target;

    // Each lookup requires a view with that id under source and of that type. Butter Knife's Utils
    // throws IllegalStateException naming the field otherwise, so layout changes must keep these
    // ids and types.
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txtTime, "field 'txtTime'", TextView.class);
    target.txtIsLive = Utils.findRequiredViewAsType(source, R.id.txtIsLive, "field 'txtIsLive'", TextView.class);
    target.txtProgrammeName = Utils.findRequiredViewAsType(source, R.id.txtProgrammeName, "field 'txtProgrammeName'", TextView.class);
    target.txtDescription = Utils.findRequiredViewAsType(source, R.id.txtDescription, "field 'txtDescription'", TextView.class);
    target.prgsPlay = Utils.findRequiredViewAsType(source, R.id.prgsPlay, "field 'prgsPlay'", ProgressBar.class);
    target.iconContainer = Utils.findRequiredViewAsType(source, R.id.iconContainer, "field 'iconContainer'", RelativeLayout.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    TvGuideOnPlayerAdapter.TvGuideViewHolder target = this.target;
    // A second unbind call fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbinding, the holder's view fields are null, so any later use of that holder would
    // hit null views.
    target.txtTime = null;
    target.txtIsLive = null;
    target.txtProgrammeName = null;
    target.txtDescription = null;
    target.prgsPlay = null;
    target.iconContainer = null;
    target.rootView = null;
  }
}
