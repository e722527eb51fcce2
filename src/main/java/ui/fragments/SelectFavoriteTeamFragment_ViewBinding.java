/*
 * Connects the favourite-team fragment's competitionList field to its ExpandableListView by id;
 * the lookup fails if the view is missing or of another type. unbind nulls the field and the
 * stored target, and a repeated unbind throws.
 */
package ui.fragments;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvara.connect.apac.R;

public class SelectFavoriteTeamFragment_ViewBinding implements Unbinder {
  private SelectFavoriteTeamFragment target;

  public SelectFavoriteTeamFragment_ViewBinding(SelectFavoriteTeamFragment target, View source) {
    this.target = target;

    target.competitionList = Utils.findRequiredViewAsType(source, R.id.competitionsList, "field 'competitionList'", ExpandableListView.class);
  }

  @Override
  public void unbind() {
    SelectFavoriteTeamFragment target = this.target;
    // A null target marks bindings that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.competitionList = null;
  }
}
