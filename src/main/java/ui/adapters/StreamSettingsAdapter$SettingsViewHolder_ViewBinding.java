/*
 * Connects a SettingsViewHolder to its row layout: the clickable container, the check image and
 * the label text are found by id in the root view and stored in the holder, and unbind clears them
 * again.
 */
package ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvara.connect.apac.R;

public class StreamSettingsAdapter$SettingsViewHolder_ViewBinding implements Unbinder {
  private StreamSettingsAdapter.SettingsViewHolder target;

  @UiThread
  public StreamSettingsAdapter$SettingsViewHolder_ViewBinding(StreamSettingsAdapter.SettingsViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view that is not of the named type makes the lookup throw, with the field
    // name in the message.
    target.videoSelectionContainer = Utils.findRequiredViewAsType(source, R.id.videoSelectionContainer, "field 'videoSelectionContainer'", ConstraintLayout.class);
    target.imgItem = Utils.findRequiredViewAsType(source, R.id.imgItem, "field 'imgItem'", ImageView.class);
    target.txtItemText = Utils.findRequiredViewAsType(source, R.id.txtItemText, "field 'txtItemText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StreamSettingsAdapter.SettingsViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding is released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoSelectionContainer = null;
    target.imgItem = null;
    target.txtItemText = null;
  }
}
