/*
 * Fills the upcoming-events holder with its event pager, tab strip, header and "all" link from
 * source, and clears those four fields in unbind. The tab strip is looked up as the material
 * TabLayout and the pager as the androidx ViewPager, matching the holder's field types. A view of
 * any other class makes the lookup throw.
 */
package ui.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvara.connect.apac.R;
import com.google.android.material.tabs.TabLayout;

public class HomeScreenAdapter$UpcomingViewHolder_ViewBinding implements Unbinder {
  private HomeScreenAdapter.UpcomingViewHolder target;

  public HomeScreenAdapter$UpcomingViewHolder_ViewBinding(
      HomeScreenAdapter.UpcomingViewHolder target, View source) {
    this.target = target;

    target.eventsViewPager = Utils.findRequiredViewAsType(source, R.id.eventsViewPager, "field 'eventsViewPager'", ViewPager.class);
    target.tabEvenstGroup = Utils.findRequiredViewAsType(source, R.id.tabEvenstGroup, "field 'tabEvenstGroup'", TabLayout.class);
    target.txtAll = Utils.findRequiredViewAsType(source, R.id.txtAll, "field 'txtAll'", TextView.class);
    target.txtSectionHader = Utils.findRequiredViewAsType(source, R.id.txtSectionHader, "field 'txtSectionHader'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeScreenAdapter.UpcomingViewHolder target = this.target;
    // A null target means unbind already ran, so a second call fails instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.eventsViewPager = null;
    target.tabEvenstGroup = null;
    target.txtAll = null;
    target.txtSectionHader = null;
  }
}
