/*
 * Connects ChannelsMainFragment's four annotated fields to their views by id under a root view,
 * and sets them back to null in unbind.
 */
package ui.fragments;

import android.view.View;
import android.widget.ProgressBar;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvara.connect.apac.R;
import com.google.android.material.tabs.TabLayout;

public class ChannelsMainFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; null here means the bindings were already released, and a further
   * unbind throws.
   */
  private ChannelsMainFragment target;

  public ChannelsMainFragment_ViewBinding(ChannelsMainFragment target, View source) {
    this.target = target;

    // Each required lookup fails when the id is absent or the view has a different type.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ChannelsMainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewpager = null;
    target.swipeRefreshLayout = null;
    target.progressBar = null;
  }
}
