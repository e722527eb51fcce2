/*
 * Binds a team search row holder's name and logo fields to their views by id and releases them on
 * unbind. The lookup checks each view's type and throws if a view is missing or of another class.
 * A second unbind throws because the target is already cleared.
 */
package ui.adapters;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvara.connect.apac.R;

import ui.adapters.SearchFavoriteTeamAdapter.MyViewHolder;

public class SearchFavoriteTeamAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private MyViewHolder target;

  @UiThread
  public SearchFavoriteTeamAdapter$MyViewHolder_ViewBinding(MyViewHolder target, View source) {
    this.target = target;

    // The name field comes from the view with id checkedTextViewTeamName, so the field name and
    // the layout id differ.
    target.teamName = Utils.findRequiredViewAsType(source, R.id.checkedTextViewTeamName, "field 'teamName'", CheckedTextView.class);
    target.teamLogo = Utils.findRequiredViewAsType(source, R.id.logoTeam, "field 'teamLogo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyViewHolder target = this.target;
    // A null target means the bindings were already released, so repeated unbinds fail loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.teamName = null;
    target.teamLogo = null;
  }
}
