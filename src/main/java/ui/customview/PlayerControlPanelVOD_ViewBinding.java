/*
 * Wires the layout views into PlayerControlPanelVOD's package-visible fields. The constructor
 * looks up each of the ten ids in the source view and casts it to the field's type, and
 * ButterKnife's findRequiredViewAsType throws if a view is missing. ButterKnife.bind(this) in the
 * panel's constructor creates this binding with the panel as both target and source. unbind nulls
 * the same fields and may run only once.
 */
package ui.customview;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvara.connect.apac.R;

public class PlayerControlPanelVOD_ViewBinding implements Unbinder {
  private PlayerControlPanelVOD target;

  /**
   * Uses the panel itself as the hierarchy to search, which works because the layout was inflated
   * into the panel.
   */
  public PlayerControlPanelVOD_ViewBinding(PlayerControlPanelVOD target) {
    this(target, target);
  }

  public PlayerControlPanelVOD_ViewBinding(PlayerControlPanelVOD target, View source) {
    this.target = target;

    target.btnPlayPause = Utils.findRequiredViewAsType(source, R.id.btnPlayPause, "field 'btnPlayPause'", ImageButton.class);
    target.btnFullScreen = Utils.findRequiredViewAsType(source, R.id.btnFullScreen, "field 'btnFullScreen'", ImageView.class);
    target.seekBarVideo = Utils.findRequiredViewAsType(source, R.id.seekBarVideo, "field 'seekBarVideo'", SeekBar.class);
    target.imgLiveIndicator = Utils.findRequiredViewAsType(source, R.id.imgLiveIndicator, "field 'imgLiveIndicator'", AppCompatImageView.class);
    target.relativeLayout2 = Utils.findRequiredViewAsType(source, R.id.relativeLayout2, "field 'relativeLayout2'", RelativeLayout.class);
    target.txtStatus = Utils.findRequiredViewAsType(source, R.id.txtStatus, "field 'txtStatus'", TextView.class);
    target.txtStartTime = Utils.findRequiredViewAsType(source, R.id.txtStartTime, "field 'txtStartTime'", TextView.class);
    target.btnForward15sec = Utils.findRequiredViewAsType(source, R.id.btnForward15sec, "field 'btnForward15sec'", ImageButton.class);
    target.btnBackward15sec = Utils.findRequiredViewAsType(source, R.id.btnBackward15sec, "field 'btnBackward15sec'", ImageButton.class);
    target.secondControlPlayer = Utils.findRequiredViewAsType(source, R.id.secondControlPlayer, "field 'secondControlPlayer'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    PlayerControlPanelVOD target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind reaches the exception above
    // instead of running again.
    this.target = null;

    target.btnPlayPause = null;
    target.btnFullScreen = null;
    target.seekBarVideo = null;
    target.imgLiveIndicator = null;
    target.relativeLayout2 = null;
    target.txtStatus = null;
    target.txtStartTime = null;
    target.btnForward15sec = null;
    target.btnBackward15sec = null;
    target.secondControlPlayer = null;
  }
}
