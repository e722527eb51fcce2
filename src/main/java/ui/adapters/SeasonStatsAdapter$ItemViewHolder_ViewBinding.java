/*
 * Binds the title, home and visitor text fields of a season stat row holder to views found by id
 * and clears them on unbind. Construction throws if any view is missing or has another type, and
 * unbind throws if it runs a second time.
 */
package ui.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvara.connect.apac.R;

import ui.adapters.SeasonStatsAdapter.ItemViewHolder;

public class SeasonStatsAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private ItemViewHolder target;

  @UiThread
  public SeasonStatsAdapter$ItemViewHolder_ViewBinding(ItemViewHolder target, View source) {
    this.target = target;

    target.tvHome = Utils.findRequiredViewAsType(source, R.id.tvHome, "field 'tvHome'", TextView.class);
    target.tvVisitor = Utils.findRequiredViewAsType(source, R.id.tvVisitor, "field 'tvVisitor'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes any later unbind call hit the "already cleared"
    // check.
    this.target = null;

    target.tvHome = null;
    target.tvVisitor = null;
    target.tvTitle = null;
  }
}
