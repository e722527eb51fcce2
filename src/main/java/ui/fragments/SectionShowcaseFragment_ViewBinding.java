/*
 * Wires the showcase fragment's pager and indicator fields to views looked up by id in the
 * inflated layout. Each lookup fails if the id is absent or the view has the wrong type. unbind
 * nulls those fields and the target, so a second unbind throws.
 */
package ui.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvara.connect.apac.R;

import me.relex.circleindicator.CircleIndicator;

import ui.customview.ViewPagerCustomDuration;

public class SectionShowcaseFragment_ViewBinding implements Unbinder {
  private SectionShowcaseFragment target;

  public SectionShowcaseFragment_ViewBinding(SectionShowcaseFragment target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPagerCustomDuration.class);
    target.pageIndicatorView = Utils.findRequiredViewAsType(source, R.id.pageIndicatorView, "field 'pageIndicatorView'", CircleIndicator.class);
  }

  @Override
  public void unbind() {
    SectionShowcaseFragment target = this.target;
    // A null target means unbind already ran, so a repeated call is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.pageIndicatorView = null;
  }
}
