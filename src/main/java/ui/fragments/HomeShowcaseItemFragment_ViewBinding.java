/*
 * Wires the views of a showcase item layout into the fields of a HomeShowcaseItemFragment, and
 * releases them again later. The constructor looks up each view by id under the given root and
 * stores it on the fragment. unbind nulls those same fields and can run only once per binding
 * object. The constructor has to run before the fragment reads any of these fields, and unbind
 * after it stops using them.
 */
package ui.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvara.connect.apac.R;

public class HomeShowcaseItemFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; it becomes null once unbind has run, which is how a
   * second unbind call is detected.
   */
  private HomeShowcaseItemFragment target;

  @UiThread
  public HomeShowcaseItemFragment_ViewBinding(HomeShowcaseItemFragment target, View source) {
    this.target = target;

    // Each required lookup throws if the view is missing from the source hierarchy or is not of
    // the stated class, and the quoted field name appears in that error, so a layout without one
    // of these ids fails here rather than later through a null field.
    target.imgShowCasePoster = Utils.findRequiredViewAsType(source, R.id.imgShowCasePoster, "field 'imgShowCasePoster'", ImageView.class);
    target.txtLeagueName = Utils.findRequiredViewAsType(source, R.id.txtLeagueName, "field 'txtLeagueName'", TextView.class);
    target.txtEventDate = Utils.findRequiredViewAsType(source, R.id.txtEventDate, "field 'txtEventDate'", TextView.class);
    target.imgChannelLogo = Utils.findRequiredViewAsType(source, R.id.imgChannelLogo, "field 'imgChannelLogo'", ImageView.class);
    target.liveIndicator = Utils.findRequiredViewAsType(source, R.id.liveIndicator, "field 'liveIndicator'", TextView.class);
    target.txtHomeTeamName = Utils.findRequiredViewAsType(source, R.id.txtHomeTeamName, "field 'txtHomeTeamName'", TextView.class);
    target.txtAwayTeamName = Utils.findRequiredViewAsType(source, R.id.txtAwayTeamName, "field 'txtAwayTeamName'", TextView.class);
    target.txtVs = Utils.findRequiredViewAsType(source, R.id.txtVs, "field 'txtVs'", TextView.class);
    target.txtProgrammeName = Utils.findRequiredViewAsType(source, R.id.txtProgrammeName, "field 'txtProgrammeName'", TextView.class);
    target.txtProgrammeDesc = Utils.findRequiredViewAsType(source, R.id.txtProgrammeDesc, "field 'txtProgrammeDesc'", TextView.class);
    target.txtOther = Utils.findRequiredViewAsType(source, R.id.txtOther, "field 'txtOther'", TextView.class);
    target.txtOtherDesc = Utils.findRequiredViewAsType(source, R.id.txtOtherDesc, "field 'txtOtherDesc'", TextView.class);
    // The two team logos are looked up as optional, so on a layout that lacks these ids the fields
    // are set to null instead of failing, and any code using them has to allow for null.
    target.imgHomeTeamLogo = Utils.findOptionalViewAsType(source, R.id.imgHomeTeamLogo, "field 'imgHomeTeamLogo'", ImageView.class);
    target.imgAwayTeamLogo = Utils.findOptionalViewAsType(source, R.id.imgAwayTeamLogo, "field 'imgAwayTeamLogo'", ImageView.class);
    target.matchDataContainer = Utils.findRequiredViewAsType(source, R.id.matchDataContainer, "field 'matchDataContainer'", ConstraintLayout.class);
    target.programContainer = Utils.findRequiredViewAsType(source, R.id.programContainer, "field 'programContainer'", ConstraintLayout.class);
    target.otherDataContainer = Utils.findRequiredViewAsType(source, R.id.otherDataContainer, "field 'otherDataContainer'", ConstraintLayout.class);
    target.dateContainer = Utils.findRequiredViewAsType(source, R.id.dateContainer, "field 'dateContainer'", ConstraintLayout.class);
    // Field name and layout id differ here: tournamentContainer is filled from the view with id
    // tournamentDataContainer, so renaming either side means changing this line.
    target.tournamentContainer = Utils.findRequiredViewAsType(source, R.id.tournamentDataContainer, "field 'tournamentContainer'", ConstraintLayout.class);
    target.txtHeader = Utils.findRequiredViewAsType(source, R.id.txtHeader, "field 'txtHeader'", TextView.class);
    target.txtBody = Utils.findRequiredViewAsType(source, R.id.txtBody, "field 'txtBody'", TextView.class);
    target.txtFooter = Utils.findRequiredViewAsType(source, R.id.txtFooter, "field 'txtFooter'", TextView.class);
  }

  /**
   * CallSuper obliges any subclass that overrides unbind to call this version, so these fields
   * still get cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeShowcaseItemFragment target = this.target;
    // A second call finds target already null and throws, so the owner must call unbind exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this object no longer holds the
    // fragment, and each view field on the fragment is then nulled so the fragment keeps no views
    // after unbinding.
    this.target = null;

    target.imgShowCasePoster = null;
    target.txtLeagueName = null;
    target.txtEventDate = null;
    target.imgChannelLogo = null;
    target.liveIndicator = null;
    target.txtHomeTeamName = null;
    target.txtAwayTeamName = null;
    target.txtVs = null;
    target.txtProgrammeName = null;
    target.txtProgrammeDesc = null;
    target.txtOther = null;
    target.txtOtherDesc = null;
    target.imgHomeTeamLogo = null;
    target.imgAwayTeamLogo = null;
    target.matchDataContainer = null;
    target.programContainer = null;
    target.otherDataContainer = null;
    target.dateContainer = null;
    target.tournamentContainer = null;
    target.txtHeader = null;
    target.txtBody = null;
    target.txtFooter = null;
  }
}
