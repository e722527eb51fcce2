/*
 * Binds the competition section holder's horizontal list, header and "all" link to views found
 * under source, and releases them in unbind. unbind clears target first and throws when target is
 * already null, so each binding object can be unbound only once.
 */
package ui.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvara.connect.apac.R;

public class HomeScreenAdapter$CompetitionViewHolder_ViewBinding implements Unbinder {
  private HomeScreenAdapter.CompetitionViewHolder target;

  public HomeScreenAdapter$CompetitionViewHolder_ViewBinding(
      HomeScreenAdapter.CompetitionViewHolder target, View source) {
    this.target = target;

    // Fails with an exception naming the field when rclCompetitions is absent from the layout or
    // is not a RecyclerView.
    target.rclCompetitions = Utils.findRequiredViewAsType(source, R.id.rclCompetitions, "field 'rclCompetitions'", RecyclerView.class);
    target.txtAll = Utils.findRequiredViewAsType(source, R.id.txtAll, "field 'txtAll'", TextView.class);
    target.txtSectionHader = Utils.findRequiredViewAsType(source, R.id.txtSectionHader, "field 'txtSectionHader'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeScreenAdapter.CompetitionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rclCompetitions = null;
    target.txtAll = null;
    target.txtSectionHader = null;
  }
}
