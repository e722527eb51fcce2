/*
 * Connects FavoriteTeamFragment's RecyclerView field to the view with id recyclerView and clears
 * it again on unbind.
 */
package ui.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvara.connect.apac.R;

public class FavoriteTeamFragment_ViewBinding implements Unbinder {
  private FavoriteTeamFragment target;

  public FavoriteTeamFragment_ViewBinding(FavoriteTeamFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FavoriteTeamFragment target = this.target;
    // The first unbind nulls target, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
