/*
 * Binds nine views into a PlayerControlPanel with the same ids, types and order as the VOD panel's
 * binding, minus relativeLayout2. The constructor resolves and casts each view from the source,
 * throwing on a missing one, and unbind nulls the same fields once, throwing on a repeat call.
 */
package ui.customview;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvara.connect.apac.R;

public class PlayerControlPanel_ViewBinding implements Unbinder {
  private PlayerControlPanel target;

  /**
   * Searches the target's own hierarchy, so the layout must already be inflated into it.
   */
  public PlayerControlPanel_ViewBinding(PlayerControlPanel target) {
    this(target, target);
  }

  public PlayerControlPanel_ViewBinding(PlayerControlPanel target, View source) {
    this.target = target;

    target.btnPlayPause = Utils.findRequiredViewAsType(source, R.id.btnPlayPause, "field 'btnPlayPause'", ImageButton.class);
    target.btnFullScreen = Utils.findRequiredViewAsType(source, R.id.btnFullScreen, "field 'btnFullScreen'", ImageView.class);
    target.seekBarVideo = Utils.findRequiredViewAsType(source, R.id.seekBarVideo, "field 'seekBarVideo'", SeekBar.class);
    target.imgLiveIndicator = Utils.findRequiredViewAsType(source, R.id.imgLiveIndicator, "field 'imgLiveIndicator'", AppCompatImageView.class);
    target.txtStatus = Utils.findRequiredViewAsType(source, R.id.txtStatus, "field 'txtStatus'", TextView.class);
    target.txtStartTime = Utils.findRequiredViewAsType(source, R.id.txtStartTime, "field 'txtStartTime'", TextView.class);
    target.btnForward15sec = Utils.findRequiredViewAsType(source, R.id.btnForward15sec, "field 'btnForward15sec'", ImageButton.class);
    target.btnBackward15sec = Utils.findRequiredViewAsType(source, R.id.btnBackward15sec, "field 'btnBackward15sec'", ImageButton.class);
    target.secondControlPlayer = Utils.findRequiredViewAsType(source, R.id.secondControlPlayer, "field 'secondControlPlayer'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    PlayerControlPanel target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a repeated unbind hits the exception above rather than
    // touching the fields again.
    this.target = null;

    target.btnPlayPause = null;
    target.btnFullScreen = null;
    target.seekBarVideo = null;
    target.imgLiveIndicator = null;
    target.txtStatus = null;
    target.txtStartTime = null;
    target.btnForward15sec = null;
    target.btnBackward15sec = null;
    target.secondControlPlayer = null;
  }
}
