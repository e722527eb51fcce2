/*
 * Resolves the list and close views of a PlayerSettingSelectionFragment from its inflated content
 * and nulls them on unbind.
 */
package ui.fragments;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvara.connect.apac.R;

public class PlayerSettingSelectionFragment_ViewBinding implements Unbinder {
  private PlayerSettingSelectionFragment target;

  public PlayerSettingSelectionFragment_ViewBinding(PlayerSettingSelectionFragment target,
      View source) {
    this.target = target;

    target.lstContainer = Utils.findRequiredViewAsType(source, R.id.lstContainer, "field 'lstContainer'", RecyclerView.class);
    target.closeContainer = Utils.findRequiredViewAsType(source, R.id.closeContainer, "field 'closeContainer'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    PlayerSettingSelectionFragment target = this.target;
    // Because target is cleared on the next line, a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lstContainer = null;
    target.closeContainer = null;
  }
}
