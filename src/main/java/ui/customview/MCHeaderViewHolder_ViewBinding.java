/*
 * Fills MCHeaderViewHolder's title and two image fields from ids under the given source view.
 * unbind clears them so the holder keeps no view references.
 */
package ui.customview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvara.connect.apac.R;

public class MCHeaderViewHolder_ViewBinding implements Unbinder {
  private MCHeaderViewHolder target;

  /**
   * There is only a (target, source) form, matching the holder's ButterKnife.bind(this, itemView)
   * call on its item view.
   */
  public MCHeaderViewHolder_ViewBinding(MCHeaderViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an error naming the field if the view is absent or of another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.imHome = Utils.findRequiredViewAsType(source, R.id.imHome, "field 'imHome'", ImageView.class);
    target.imVisitor = Utils.findRequiredViewAsType(source, R.id.imVisitor, "field 'imVisitor'", ImageView.class);
  }

  @Override
  public void unbind() {
    MCHeaderViewHolder target = this.target;
    // A second unbind throws rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.imHome = null;
    target.imVisitor = null;
  }
}
