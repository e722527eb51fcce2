/*
 * Copies the three views that TeamsFragment marks with @BindView out of the inflated layout into
 * its fields, and nulls them again on unbind.
 */
package ui.fragments;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvara.connect.apac.R;

public class TeamsFragment_ViewBinding implements Unbinder {
  private TeamsFragment target;

  /**
   * Each lookup is required: Utils throws if the id is absent from source, and the quoted field
   * name appears in that error.
   */
  public TeamsFragment_ViewBinding(TeamsFragment target, View source) {
    this.target = target;

    target.mGridTeams = Utils.findRequiredViewAsType(source, R.id.grdTeams, "field 'mGridTeams'", GridView.class);
    target.progressBar = Utils.findRequiredView(source, R.id.pb, "field 'progressBar'");
    target.tvEmptyMessage = Utils.findRequiredViewAsType(source, R.id.tvEmptyMessage, "field 'tvEmptyMessage'", TextView.class);
  }

  @Override
  public void unbind() {
    TeamsFragment target = this.target;
    // Unbinding works once only, because target is nulled; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGridTeams = null;
    target.progressBar = null;
    target.tvEmptyMessage = null;
  }
}
