/*
 * Connects a TeamsViewHolder to its layout by finding the home and visitor name texts by id and
 * storing them in the holder; unbind clears them and may be called only once.
 */
package ui.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvara.connect.apac.R;

public class StatsHead2HeadAdapter$TeamsViewHolder_ViewBinding implements Unbinder {
  private StatsHead2HeadAdapter.TeamsViewHolder target;

  @UiThread
  public StatsHead2HeadAdapter$TeamsViewHolder_ViewBinding(StatsHead2HeadAdapter.TeamsViewHolder target,
      View source) {
    this.target = target;

    // This runs from ButterKnife.bind in the holder's constructor, so both fields are set before
    // that constructor fills in names and logos.
    target.tvHome = Utils.findRequiredViewAsType(source, R.id.tvHome, "field 'tvHome'", TextView.class);
    target.tvVisitor = Utils.findRequiredViewAsType(source, R.id.tvVisitor, "field 'tvVisitor'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StatsHead2HeadAdapter.TeamsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHome = null;
    target.tvVisitor = null;
  }
}
