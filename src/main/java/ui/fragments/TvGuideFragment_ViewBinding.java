/*
 * Looks up each of the fragment's views by id in the inflated layout and assigns it to the
 * matching field; a missing id or wrong view type fails here. Unbinding nulls those fields and
 * drops the fragment reference.
 */
package ui.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvara.connect.apac.R;
import com.google.android.material.tabs.TabLayout;

public class TvGuideFragment_ViewBinding implements Unbinder {
  private TvGuideFragment target;

  public TvGuideFragment_ViewBinding(TvGuideFragment target, View source) {
    this.target = target;

    target.tabsDay = Utils.findRequiredViewAsType(source, R.id.tabsDay, "field 'tabsDay'", TabLayout.class);
    target.tabsTime = Utils.findRequiredViewAsType(source, R.id.tabsTime, "field 'tabsTime'", TabLayout.class);
    target.rvChannel = Utils.findRequiredViewAsType(source, R.id.rvChannel, "field 'rvChannel'", RecyclerView.class);
    target.pbTVGuide = Utils.findRequiredView(source, R.id.pb, "field 'pbTVGuide'");
    target.tvEmptyMessage = Utils.findRequiredViewAsType(source, R.id.tvEmptyMessage, "field 'tvEmptyMessage'", TextView.class);
  }

  @Override
  public void unbind() {
    TvGuideFragment target = this.target;
    // A second unbind throws, because the fragment reference was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabsDay = null;
    target.tabsTime = null;
    target.rvChannel = null;
    target.pbTVGuide = null;
    target.tvEmptyMessage = null;
  }
}
