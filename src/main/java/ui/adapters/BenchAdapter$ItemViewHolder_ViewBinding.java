/*
 * Connects the four views of a bench row holder. The constructor finds each id in the row view and
 * stores it, type-checked, in the matching holder field; findRequiredViewAsType throws when a view
 * is absent. unbind nulls every field so the holder no longer references its views.
 */
package ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvara.connect.apac.R;

public class BenchAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private BenchAdapter.ItemViewHolder target;

  public BenchAdapter$ItemViewHolder_ViewBinding(BenchAdapter.ItemViewHolder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvPlayerName, "field 'tvName'", TextView.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tvPosition, "field 'tvPosition'", TextView.class);
    target.imPlayer = Utils.findRequiredViewAsType(source, R.id.imPlayer, "field 'imPlayer'", ImageView.class);
    target.tvNo = Utils.findRequiredViewAsType(source, R.id.tvNo, "field 'tvNo'", TextView.class);
  }

  @Override
  public void unbind() {
    BenchAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields lets the null check above reject a second unbind call.
    this.target = null;

    target.tvName = null;
    target.tvPosition = null;
    target.imPlayer = null;
    target.tvNo = null;
  }
}
