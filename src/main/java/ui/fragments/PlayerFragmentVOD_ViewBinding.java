/*
 * Connects the fields of a PlayerFragmentVOD to the views of its inflated layout and later
 * releases them. The constructor looks up each view under the given root by resource id and
 * assigns it to the matching field of the target, so the fragment can use those fields only after
 * this object is built. unbind clears the same fields. Both methods cover the same twenty-four
 * fields, so a field added to one must also be added to the other.
 */
package ui.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.mediarouter.app.MediaRouteButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvara.connect.apac.R;
import com.google.android.exoplayer2.ui.PlayerView;

import ui.customview.PlayerControlPanelVOD;

public class PlayerFragmentVOD_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled in; unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private PlayerFragmentVOD target;

  /**
   * source is the root of the fragment's inflated layout. Every lookup here is a required one:
   * ButterKnife throws an IllegalStateException naming the quoted field when an id is missing or
   * the view is not of the requested class. The constructor then does not return, although fields
   * assigned before the failing line stay set.
   */
  public PlayerFragmentVOD_ViewBinding(PlayerFragmentVOD target, View source) {
    this.target = target;

    target.controlPanel = Utils.findRequiredViewAsType(source, R.id.controlPanel, "field 'controlPanel'", PlayerControlPanelVOD.class);
    target.digiPlayerView = Utils.findRequiredViewAsType(source, R.id.player_view, "field 'digiPlayerView'", PlayerView.class);
    target.playerActionBar = Utils.findRequiredViewAsType(source, R.id.playerActionBar, "field 'playerActionBar'", ConstraintLayout.class);
    target.txtDvrTime = Utils.findRequiredViewAsType(source, R.id.txtDvrTime, "field 'txtDvrTime'", TextView.class);
    target.backButton = Utils.findRequiredViewAsType(source, R.id.backButton, "field 'backButton'", ImageView.class);
    target.imgShareButton = Utils.findRequiredViewAsType(source, R.id.imgShareButton, "field 'imgShareButton'", ImageView.class);
    target.imgSettingsButton = Utils.findRequiredViewAsType(source, R.id.imgSettingsButton, "field 'imgSettingsButton'", ImageView.class);
    // The progress indicator, and startOverMask further down, are bound as plain View with no type
    // check, so a view of any class with these ids is accepted.
    target.pbPlayer = Utils.findRequiredView(source, R.id.pb, "field 'pbPlayer'");
    target.txtContentTitle = Utils.findRequiredViewAsType(source, R.id.txtContentTitle, "field 'txtContentTitle'", TextView.class);
    target.txtContentDesc = Utils.findRequiredViewAsType(source, R.id.txtContentDesc, "field 'txtContentDesc'", TextView.class);
    target.txtContentTitleToolbar = Utils.findRequiredViewAsType(source, R.id.txtContentTitleToolbar, "field 'txtContentTitleToolbar'", TextView.class);
    target.txtContentDescToolbar = Utils.findRequiredViewAsType(source, R.id.txtContentDescToolbar, "field 'txtContentDescToolbar'", TextView.class);
    target.playerContainer = Utils.findRequiredViewAsType(source, R.id.playerContainer, "field 'playerContainer'", RelativeLayout.class);
    target.descContainer = Utils.findRequiredViewAsType(source, R.id.descContainer, "field 'descContainer'", ConstraintLayout.class);
    target.descContainerToolbar = Utils.findRequiredViewAsType(source, R.id.descContainerToolbar, "field 'descContainerToolbar'", ConstraintLayout.class);
    target.startOverMask = Utils.findRequiredView(source, R.id.startOverMask, "field 'startOverMask'");
    // llGoSubscribe is requested here as a ConstraintLayout, while the live player binding asks
    // for a RelativeLayout under the same id, so the layout each fragment inflates must match its
    // own binding.
    target.llFreeToPlay = Utils.findRequiredViewAsType(source, R.id.llFreeToPlay, "field 'llFreeToPlay'", LinearLayout.class);
    target.llGoSubscribe = Utils.findRequiredViewAsType(source, R.id.llGoSubscribe, "field 'llGoSubscribe'", ConstraintLayout.class);
    target.txtFreeToPlay = Utils.findRequiredViewAsType(source, R.id.txtFreeToPlay, "field 'txtFreeToPlay'", TextView.class);
    target.btnLater = Utils.findRequiredViewAsType(source, R.id.btnLater, "field 'btnLater'", TextView.class);
    target.btnGoSubscribe = Utils.findRequiredViewAsType(source, R.id.btnGoSubscribe, "field 'btnGoSubscribe'", TextView.class);
    // The cast button is typed as MediaRouteButton; media_route_button_copy on the last line is a
    // separate ImageView with its own id.
    target.mMediaRouteButton = Utils.findRequiredViewAsType(source, R.id.media_route_button, "field 'mMediaRouteButton'", MediaRouteButton.class);
    target.chromeCastIndicatorContainer = Utils.findRequiredViewAsType(source, R.id.chromeCastIndicatorContainer, "field 'chromeCastIndicatorContainer'", RelativeLayout.class);
    target.media_route_button_copy = Utils.findRequiredViewAsType(source, R.id.media_route_button_copy, "field 'media_route_button_copy'", ImageView.class);
  }

  @Override
  public void unbind() {
    PlayerFragmentVOD target = this.target;
    // Because this.target is read into a local and nulled before any field is cleared, a repeated
    // call fails here at once instead of touching the fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these references lets the old view hierarchy be garbage-collected while the fragment
    // object may live on, and any later read of these fields in the fragment sees null.
    target.controlPanel = null;
    target.digiPlayerView = null;
    target.playerActionBar = null;
    target.txtDvrTime = null;
    target.backButton = null;
    target.imgShareButton = null;
    target.imgSettingsButton = null;
    target.pbPlayer = null;
    target.txtContentTitle = null;
    target.txtContentDesc = null;
    target.txtContentTitleToolbar = null;
    target.txtContentDescToolbar = null;
    target.playerContainer = null;
    target.descContainer = null;
    target.descContainerToolbar = null;
    target.startOverMask = null;
    target.llFreeToPlay = null;
    target.llGoSubscribe = null;
    target.txtFreeToPlay = null;
    target.btnLater = null;
    target.btnGoSubscribe = null;
    target.mMediaRouteButton = null;
    target.chromeCastIndicatorContainer = null;
    target.media_route_button_copy = null;
  }
}
