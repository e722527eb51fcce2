/*
 * Connects CompetitionsFragment's grid, progress bar and toolbar fields to views found by id in
 * the inflated layout, and clears them again on unbind.
 */
package ui.fragments;

import android.view.View;
import android.widget.GridView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvara.connect.apac.R;

public class CompetitionsFragment_ViewBinding implements Unbinder {
  private CompetitionsFragment target;

  public CompetitionsFragment_ViewBinding(CompetitionsFragment target, View source) {
    this.target = target;

    // Each lookup is required: ButterKnife's Utils throws if the id is absent or, for the typed
    // calls, if the view has a different type.
    target.mGridCompetitions = Utils.findRequiredViewAsType(source, R.id.grdLeagues, "field 'mGridCompetitions'", GridView.class);
    target.progressBar = Utils.findRequiredView(source, R.id.pb, "field 'progressBar'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    CompetitionsFragment target = this.target;
    // Clearing target first makes a second unbind call fail here instead of nulling the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGridCompetitions = null;
    target.progressBar = null;
    target.toolbar = null;
  }
}
