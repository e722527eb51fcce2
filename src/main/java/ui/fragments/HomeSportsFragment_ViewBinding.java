/*
 * Binds the four views that HomeSportsFragment uses (list, toolbar, progress bar and swipe-refresh
 * layout) to its fields, and unbind clears them again.
 */
package ui.fragments;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvara.connect.apac.R;

public class HomeSportsFragment_ViewBinding implements Unbinder {
  private HomeSportsFragment target;

  @UiThread
  public HomeSportsFragment_ViewBinding(HomeSportsFragment target, View source) {
    this.target = target;

    // All four are required lookups, so a layout that lacks any of these ids, or has a view of
    // another class under one, throws here and names the field.
    target.mainList = Utils.findRequiredViewAsType(source, R.id.mainList, "field 'mainList'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeSportsFragment target = this.target;
    // Unbinding twice throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainList = null;
    target.toolbar = null;
    target.progressBar = null;
    target.swipeRefresh = null;
  }
}
