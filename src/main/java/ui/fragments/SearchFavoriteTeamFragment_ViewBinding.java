/*
 * Finds the toolbar, search field, empty-result label, result list and progress view of a
 * SearchFavoriteTeamFragment by id and stores them in its fields. unbind sets the same five fields
 * to null once.
 */
package ui.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvara.connect.apac.R;

public class SearchFavoriteTeamFragment_ViewBinding implements Unbinder {
  private SearchFavoriteTeamFragment target;

  public SearchFavoriteTeamFragment_ViewBinding(SearchFavoriteTeamFragment target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.textViewNoResult = Utils.findRequiredViewAsType(source, R.id.textViewNoResult, "field 'textViewNoResult'", TextView.class);
    target.searchResultList = Utils.findRequiredViewAsType(source, R.id.searchResultList, "field 'searchResultList'", RecyclerView.class);
    // The progress view is bound as a plain View with no type check, which is enough for the show
    // and hide helpers used with it.
    target.progressBar = Utils.findRequiredView(source, R.id.pb, "field 'progressBar'");
    target.searchView = Utils.findRequiredViewAsType(source, R.id.sw, "field 'searchView'", SearchView.class);
  }

  @Override
  public void unbind() {
    SearchFavoriteTeamFragment target = this.target;
    // The target is nulled just below, so calling unbind twice throws this exception instead of
    // clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.textViewNoResult = null;
    target.searchResultList = null;
    target.progressBar = null;
    target.searchView = null;
  }
}
