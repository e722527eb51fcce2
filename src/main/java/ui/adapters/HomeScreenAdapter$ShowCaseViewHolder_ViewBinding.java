/*
 * Links the showcase holder's paging view and its circle indicator to the layout under source, and
 * unlinks them on unbind. The pager is looked up as the custom-duration subclass, so the layout
 * must declare that class for the lookup to succeed. unbind throws if it is called a second time.
 */
package ui.adapters;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvara.connect.apac.R;

import me.relex.circleindicator.CircleIndicator;

import ui.customview.ViewPagerCustomDuration;

public class HomeScreenAdapter$ShowCaseViewHolder_ViewBinding implements Unbinder {
  private HomeScreenAdapter.ShowCaseViewHolder target;

  public HomeScreenAdapter$ShowCaseViewHolder_ViewBinding(
      HomeScreenAdapter.ShowCaseViewHolder target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPagerCustomDuration.class);
    target.pageIndicatorView = Utils.findRequiredViewAsType(source, R.id.pageIndicatorView, "field 'pageIndicatorView'", CircleIndicator.class);
  }

  @Override
  public void unbind() {
    HomeScreenAdapter.ShowCaseViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.pageIndicatorView = null;
  }
}
