/*
 * Binds the fields of the live-stream PlayerFragment to views in its layout and clears them again
 * on unbind. The constructor resolves each id under the supplied root and stores the view in the
 * target's field of the same name, typed as requested. unbind nulls exactly the twenty-eight
 * fields the constructor sets, in the same order. It differs from the VOD binding by adding the
 * user id label, the subscribe description and the guide and channel containers, and by expecting
 * a RelativeLayout for llGoSubscribe.
 */
package ui.fragments;

import android.view.View;
import android.widget.FrameLayout;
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

import ui.customview.PlayerControlPanel;

public class PlayerFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind; a null value means the bindings were already released.
   */
  private PlayerFragment target;

  /**
   * Each call below fails with an IllegalStateException if its id is not found under source or the
   * view has another class. The quoted text is only used in that error message to name the field.
   */
  public PlayerFragment_ViewBinding(PlayerFragment target, View source) {
    this.target = target;

    target.controlPanel = Utils.findRequiredViewAsType(source, R.id.controlPanel, "field 'controlPanel'", PlayerControlPanel.class);
    target.digiPlayerView = Utils.findRequiredViewAsType(source, R.id.player_view, "field 'digiPlayerView'", PlayerView.class);
    target.playerActionBar = Utils.findRequiredViewAsType(source, R.id.playerActionBar, "field 'playerActionBar'", ConstraintLayout.class);
    target.txtDvrTime = Utils.findRequiredViewAsType(source, R.id.txtDvrTime, "field 'txtDvrTime'", TextView.class);
    // txtUserId, txtGoSubscribeDesc, tvGuideContainerOnPlayer and channelsContainerOnPlayer exist
    // only in this binding, so the live player layout must contain these ids even though the VOD
    // layout does not.
    target.txtUserId = Utils.findRequiredViewAsType(source, R.id.txtUserId, "field 'txtUserId'", TextView.class);
    target.backButton = Utils.findRequiredViewAsType(source, R.id.backButton, "field 'backButton'", ImageView.class);
    target.imgShareButton = Utils.findRequiredViewAsType(source, R.id.imgShareButton, "field 'imgShareButton'", ImageView.class);
    target.imgSettingsButton = Utils.findRequiredViewAsType(source, R.id.imgSettingsButton, "field 'imgSettingsButton'", ImageView.class);
    target.llFreeToPlay = Utils.findRequiredViewAsType(source, R.id.llFreeToPlay, "field 'llFreeToPlay'", LinearLayout.class);
    // Here the subscribe panel must be a RelativeLayout; in the VOD binding the same id is
    // expected to be a ConstraintLayout.
    target.llGoSubscribe = Utils.findRequiredViewAsType(source, R.id.llGoSubscribe, "field 'llGoSubscribe'", RelativeLayout.class);
    target.txtGoSubscribeDesc = Utils.findRequiredViewAsType(source, R.id.txtGoSubscribeDesc, "field 'txtGoSubscribeDesc'", TextView.class);
    // Bound without a type, so the field receives whatever View carries the pb id.
    target.pbPlayer = Utils.findRequiredView(source, R.id.pb, "field 'pbPlayer'");
    target.tvGuideContainerOnPlayer = Utils.findRequiredViewAsType(source, R.id.tvGuideContainerOnPlayer, "field 'tvGuideContainerOnPlayer'", FrameLayout.class);
    target.txtContentTitle = Utils.findRequiredViewAsType(source, R.id.txtContentTitle, "field 'txtContentTitle'", TextView.class);
    target.txtFreeToPlay = Utils.findRequiredViewAsType(source, R.id.txtFreeToPlay, "field 'txtFreeToPlay'", TextView.class);
    target.btnLater = Utils.findRequiredViewAsType(source, R.id.btnLater, "field 'btnLater'", TextView.class);
    target.btnGoSubscribe = Utils.findRequiredViewAsType(source, R.id.btnGoSubscribe, "field 'btnGoSubscribe'", TextView.class);
    target.txtContentDesc = Utils.findRequiredViewAsType(source, R.id.txtContentDesc, "field 'txtContentDesc'", TextView.class);
    target.txtContentTitleToolbar = Utils.findRequiredViewAsType(source, R.id.txtContentTitleToolbar, "field 'txtContentTitleToolbar'", TextView.class);
    target.txtContentDescToolbar = Utils.findRequiredViewAsType(source, R.id.txtContentDescToolbar, "field 'txtContentDescToolbar'", TextView.class);
    target.playerContainer = Utils.findRequiredViewAsType(source, R.id.playerContainer, "field 'playerContainer'", RelativeLayout.class);
    // The field name and the id differ here: the view comes from R.id.channelsContainer but is
    // stored in channelsContainerOnPlayer, and the error text names the field.
    target.channelsContainerOnPlayer = Utils.findRequiredViewAsType(source, R.id.channelsContainer, "field 'channelsContainerOnPlayer'", FrameLayout.class);
    target.descContainer = Utils.findRequiredViewAsType(source, R.id.descContainer, "field 'descContainer'", ConstraintLayout.class);
    target.descContainerToolbar = Utils.findRequiredViewAsType(source, R.id.descContainerToolbar, "field 'descContainerToolbar'", ConstraintLayout.class);
    target.startOverMask = Utils.findRequiredView(source, R.id.startOverMask, "field 'startOverMask'");
    // In this fragment the cast button field is named media_route_button, while the VOD fragment
    // names it mMediaRouteButton, so code shared between the two cannot rely on one field name.
    target.media_route_button = Utils.findRequiredViewAsType(source, R.id.media_route_button, "field 'media_route_button'", MediaRouteButton.class);
    target.media_route_button_copy = Utils.findRequiredViewAsType(source, R.id.media_route_button_copy, "field 'media_route_button_copy'", ImageView.class);
    target.chromeCastIndicatorContainer = Utils.findRequiredViewAsType(source, R.id.chromeCastIndicatorContainer, "field 'chromeCastIndicatorContainer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PlayerFragment target = this.target;
    // A second unbind throws here, because the line after this clears this.target before the
    // fields are released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the fragment must not use any bound view until a new binding is
    // created for a new view.
    target.controlPanel = null;
    target.digiPlayerView = null;
    target.playerActionBar = null;
    target.txtDvrTime = null;
    target.txtUserId = null;
    target.backButton = null;
    target.imgShareButton = null;
    target.imgSettingsButton = null;
    target.llFreeToPlay = null;
    target.llGoSubscribe = null;
    target.txtGoSubscribeDesc = null;
    target.pbPlayer = null;
    target.tvGuideContainerOnPlayer = null;
    target.txtContentTitle = null;
    target.txtFreeToPlay = null;
    target.btnLater = null;
    target.btnGoSubscribe = null;
    target.txtContentDesc = null;
    target.txtContentTitleToolbar = null;
    target.txtContentDescToolbar = null;
    target.playerContainer = null;
    target.channelsContainerOnPlayer = null;
    target.descContainer = null;
    target.descContainerToolbar = null;
    target.startOverMask = null;
    target.media_route_button = null;
    target.media_route_button_copy = null;
    target.chromeCastIndicatorContainer = null;
  }
}
