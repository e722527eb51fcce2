/*
 * Connects an ItemViewHolder to its stat row layout: the constructor finds the two value texts,
 * the title text and the progress bar by id in the root view and stores them in the holder, and
 * unbind sets those fields back to null. Binding has to happen before the holder's views are used.
 */
package ui.adapters;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvara.connect.apac.R;

public class StatsHead2HeadAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private StatsHead2HeadAdapter.ItemViewHolder target;

  @UiThread
  public StatsHead2HeadAdapter$ItemViewHolder_ViewBinding(StatsHead2HeadAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, naming the field in
    // the message.
    target.tvHomePer = Utils.findRequiredViewAsType(source, R.id.tvHomePer, "field 'tvHomePer'", TextView.class);
    target.tvVisitorPer = Utils.findRequiredViewAsType(source, R.id.tvVisitorPer, "field 'tvVisitorPer'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.pbStat = Utils.findRequiredViewAsType(source, R.id.pbStat, "field 'pbStat'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StatsHead2HeadAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail with IllegalStateException rather than pass
    // silently.
    this.target = null;

    target.tvHomePer = null;
    target.tvVisitorPer = null;
    target.tvTitle = null;
    target.pbStat = null;
  }
}
