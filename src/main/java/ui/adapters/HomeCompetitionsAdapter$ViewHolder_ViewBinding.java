/*
 * Attaches a competition logo holder to its layout by looking up the required image view by id and
 * storing it in imgLogo, and unbind nulls that field again. The lookup throws if the layout lacks
 * that id or holds another view type there.
 */
package ui.adapters;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvara.connect.apac.R;

public class HomeCompetitionsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeCompetitionsAdapter.ViewHolder target;

  @UiThread
  public HomeCompetitionsAdapter$ViewHolder_ViewBinding(HomeCompetitionsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.imgCompetitionLogo, "field 'imgLogo'", ImageView.class);
  }

  @Override
  public void unbind() {
    HomeCompetitionsAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgLogo = null;
  }
}
