/*
 * Assigns the stats fragment's container and three RecyclerView fields from the inflated layout by
 * id. Each lookup fails if its view is missing or of the wrong type. unbind nulls all four fields
 * and the stored target, so a second unbind throws.
 */
package ui.fragments;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvara.connect.apac.R;

public class StatsFragment_ViewBinding implements Unbinder {
  private StatsFragment target;

  public StatsFragment_ViewBinding(StatsFragment target, View source) {
    this.target = target;

    target.llCollector = Utils.findRequiredViewAsType(source, R.id.llCollector, "field 'llCollector'", LinearLayout.class);
    target.rcOverview = Utils.findRequiredViewAsType(source, R.id.rcOverview, "field 'rcOverview'", RecyclerView.class);
    target.rcHeadToHead = Utils.findRequiredViewAsType(source, R.id.rcHeadToHead, "field 'rcHeadToHead'", RecyclerView.class);
    target.rcSeason = Utils.findRequiredViewAsType(source, R.id.rcSeason, "field 'rcSeason'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    StatsFragment target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llCollector = null;
    target.rcOverview = null;
    target.rcHeadToHead = null;
    target.rcSeason = null;
  }
}
