/*
 * Binds the four view fields of a player settings row holder to views looked up by id in the
 * inflated row, and clears them again on unbind. Each lookup also checks the view's type, so a
 * missing id or wrong widget class fails with an exception while the holder is being built, not
 * later.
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

import ui.adapters.PlayerSettingsAdapter.SettingsViewHolder;

public class PlayerSettingsAdapter$SettingsViewHolder_ViewBinding implements Unbinder {
  private SettingsViewHolder target;

  @UiThread
  public PlayerSettingsAdapter$SettingsViewHolder_ViewBinding(SettingsViewHolder target,
      View source) {
    this.target = target;

    // These assignments fill the holder's package-visible fields directly, so the field names must
    // match those declared in SettingsViewHolder.
    target.videoSelectionContainer = Utils.findRequiredViewAsType(source, R.id.videoSelectionContainer, "field 'videoSelectionContainer'", ConstraintLayout.class);
    target.imgItem = Utils.findRequiredViewAsType(source, R.id.imgItem, "field 'imgItem'", ImageView.class);
    target.txtItemText = Utils.findRequiredViewAsType(source, R.id.txtItemText, "field 'txtItemText'", TextView.class);
    target.selectedItemText = Utils.findRequiredViewAsType(source, R.id.selectedItemText, "field 'selectedItemText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsViewHolder target = this.target;
    // The null target marks a binding that was already released, so unbind may run only once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so the binding no longer holds the
    // holder even though the clearing happens afterwards.
    this.target = null;

    target.videoSelectionContainer = null;
    target.imgItem = null;
    target.txtItemText = null;
    target.selectedItemText = null;
  }
}
