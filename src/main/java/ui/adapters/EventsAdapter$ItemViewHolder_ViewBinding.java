/*
 * Attaches an EventsAdapter.ItemViewHolder's fields to views in its row layout by resource id, and
 * clears them again on unbind. Every lookup is required, so a layout lacking any of these ids
 * fails at bind time. unbind may run only once and then nulls each field.
 */
package ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvara.connect.apac.R;

public class EventsAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private EventsAdapter.ItemViewHolder target;

  public EventsAdapter$ItemViewHolder_ViewBinding(EventsAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.rlEventContainer = Utils.findRequiredViewAsType(source, R.id.rlEventContainer, "field 'rlEventContainer'", RelativeLayout.class);
    target.tvHomeEvent = Utils.findRequiredViewAsType(source, R.id.tvHomeEvent, "field 'tvHomeEvent'", TextView.class);
    target.tvHomeEvent2 = Utils.findRequiredViewAsType(source, R.id.tvHomeEvent2, "field 'tvHomeEvent2'", TextView.class);
    target.tvVisitorEvent = Utils.findRequiredViewAsType(source, R.id.tvVisitorEvent, "field 'tvVisitorEvent'", TextView.class);
    target.tvVisitorEvent2 = Utils.findRequiredViewAsType(source, R.id.tvVisitorEvent2, "field 'tvVisitorEvent2'", TextView.class);
    // The tvTime field is bound to the view whose id is tvMinute, not to one named after the
    // field.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvMinute, "field 'tvTime'", TextView.class);
    target.imVisitor = Utils.findRequiredViewAsType(source, R.id.imVisitor, "field 'imVisitor'", ImageView.class);
    target.imHome = Utils.findRequiredViewAsType(source, R.id.imHome, "field 'imHome'", ImageView.class);
  }

  @Override
  public void unbind() {
    EventsAdapter.ItemViewHolder target = this.target;
    // After the first unbind the target is null, so any further call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlEventContainer = null;
    target.tvHomeEvent = null;
    target.tvHomeEvent2 = null;
    target.tvVisitorEvent = null;
    target.tvVisitorEvent2 = null;
    target.tvTime = null;
    target.imVisitor = null;
    target.imHome = null;
  }
}
