/*
 * Attaches a favorite-team row holder to its inflated layout. The constructor looks up four
 * required child views of the row by id and stores each one, cast to its widget type, in the
 * holder's fields. unbind later nulls those same fields. ButterKnife's required lookup throws when
 * an id is missing or its view has another type, so the row layout must contain all four.
 */
package ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvara.connect.apac.R;

public class FavoriteTeamAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private FavoriteTeamAdapter.MyViewHolder target;

  @UiThread
  public FavoriteTeamAdapter$MyViewHolder_ViewBinding(FavoriteTeamAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.number = Utils.findRequiredViewAsType(source, R.id.textViewNumber, "field 'number'", TextView.class);
    target.logo = Utils.findRequiredViewAsType(source, R.id.imageViewTeamLogo, "field 'logo'", ImageView.class);
    target.deleteButton = Utils.findRequiredViewAsType(source, R.id.buttonDelete, "field 'deleteButton'", ImageView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
  }

  @Override
  public void unbind() {
    FavoriteTeamAdapter.MyViewHolder target = this.target;
    // A second unbind call finds the target already cleared and throws, rather than passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.number = null;
    target.logo = null;
    target.deleteButton = null;
    target.cardView = null;
  }
}
