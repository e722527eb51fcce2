/*
 * Wires the six view fields of a banner row holder to their views in the row layout, and clears
 * them again on unbind. The constructor looks up each id under source and stores the view on the
 * target holder. unbind empties the same fields and drops the stored target, so it can run only
 * once per binding.
 */
package ui.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvara.connect.apac.R;

public class HomeScreenAdapter$BannerViewHolder_ViewBinding implements Unbinder {
  private HomeScreenAdapter.BannerViewHolder target;

  public HomeScreenAdapter$BannerViewHolder_ViewBinding(HomeScreenAdapter.BannerViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws when the id is missing under source or the view is not of the requested
    // class, and the quoted field name appears in the error message.
    target.bannerContainer = Utils.findRequiredViewAsType(source, R.id.bannerContainer, "field 'bannerContainer'", ConstraintLayout.class);
    target.imBackground = Utils.findRequiredViewAsType(source, R.id.imBackground, "field 'imBackground'", ImageView.class);
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tvHeader, "field 'tvHeader'", TextView.class);
    target.tvBody = Utils.findRequiredViewAsType(source, R.id.tvBody, "field 'tvBody'", TextView.class);
    target.tvFooter = Utils.findRequiredViewAsType(source, R.id.tvFooter, "field 'tvFooter'", TextView.class);
    target.btnSubscribe = Utils.findRequiredViewAsType(source, R.id.btnSubscribe, "field 'btnSubscribe'", Button.class);
  }

  @Override
  public void unbind() {
    HomeScreenAdapter.BannerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bannerContainer = null;
    target.imBackground = null;
    target.tvHeader = null;
    target.tvBody = null;
    target.tvFooter = null;
    target.btnSubscribe = null;
  }
}
