/*
 * Attaches a head-to-head fixture row holder to its layout. The constructor looks up four required
 * text views by id and stores them in the holder's home, visitor, score and league fields, and
 * unbind nulls them again. ButterKnife's required lookup throws when an id is missing or has the
 * wrong type, so the row layout must provide all four.
 */
package ui.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvara.connect.apac.R;

public class FixtureHead2HeadAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private FixtureHead2HeadAdapter.ItemViewHolder target;

  @UiThread
  public FixtureHead2HeadAdapter$ItemViewHolder_ViewBinding(FixtureHead2HeadAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.tvHome = Utils.findRequiredViewAsType(source, R.id.tvHome, "field 'tvHome'", TextView.class);
    target.tvVisitor = Utils.findRequiredViewAsType(source, R.id.tvVisitor, "field 'tvVisitor'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tvScore, "field 'tvScore'", TextView.class);
    target.tvLeague = Utils.findRequiredViewAsType(source, R.id.tvLeague, "field 'tvLeague'", TextView.class);
  }

  @Override
  public void unbind() {
    FixtureHead2HeadAdapter.ItemViewHolder target = this.target;
    // Repeating unbind throws, because the target reference was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHome = null;
    target.tvVisitor = null;
    target.tvScore = null;
    target.tvLeague = null;
  }
}
