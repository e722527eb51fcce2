/*
 * Assigns each of HomeFragment's bound view fields by looking up its id in the inflated view, and
 * nulls them all again on unbind.
 */
package ui.fragments;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvara.connect.apac.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong type fails with a message
    // naming the field.
    target.mainList = Utils.findRequiredViewAsType(source, R.id.mainList, "field 'mainList'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    // tmpView is declared as a plain View, so it needs the lookup only and no type check.
    target.tmpView = Utils.findRequiredView(source, R.id.tmpView, "field 'tmpView'");
    target.txtDisaster = Utils.findRequiredViewAsType(source, R.id.txtDisaster, "field 'txtDisaster'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // Unbind works once; target is nulled on the first call, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainList = null;
    target.toolbar = null;
    target.progressBar = null;
    target.swipeRefresh = null;
    target.tmpView = null;
    target.txtDisaster = null;
  }
}
