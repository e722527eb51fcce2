/*
 * Connects EventsFragment's list, progress bar, empty message and filter group fields to views
 * found by id in the inflated layout, and clears them on unbind.
 */
package ui.fragments;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvara.connect.apac.R;

public class EventsFragment_ViewBinding implements Unbinder {
  private EventsFragment target;

  public EventsFragment_ViewBinding(EventsFragment target, View source) {
    this.target = target;

    // All four lookups are required, so the layout must contain each id with the expected view
    // type, or binding throws.
    target.rvEvents = Utils.findRequiredViewAsType(source, R.id.rvLiveDetail, "field 'rvEvents'", RecyclerView.class);
    target.progressBar = Utils.findRequiredView(source, R.id.pb, "field 'progressBar'");
    target.tvEmptyMessage = Utils.findRequiredViewAsType(source, R.id.tvEmptyMessage, "field 'tvEmptyMessage'", TextView.class);
    target.rgFilter = Utils.findRequiredViewAsType(source, R.id.rgFilter, "field 'rgFilter'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    EventsFragment target = this.target;
    // target is nulled before the fields, so calling unbind twice fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, so callbacks that arrive later must not
    // touch them.
    target.rvEvents = null;
    target.progressBar = null;
    target.tvEmptyMessage = null;
    target.rgFilter = null;
  }
}
