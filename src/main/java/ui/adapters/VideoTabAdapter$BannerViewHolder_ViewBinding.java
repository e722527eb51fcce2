/*
 * Connects a banner row holder to the views of its inflated layout. The constructor looks up six
 * views by resource id and stores them in the holder's fields, and unbind later drops those
 * references. Each binding object can be unbound only once.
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

public class VideoTabAdapter$BannerViewHolder_ViewBinding implements Unbinder {
  private VideoTabAdapter.BannerViewHolder target;

  /**
   * Every lookup is required. If an id is absent from source, or its view is not the expected
   * class, the lookup throws an exception naming the field, so the banner layout must contain all
   * six views.
   */
  public VideoTabAdapter$BannerViewHolder_ViewBinding(VideoTabAdapter.BannerViewHolder target, View source) {
    this.target = target;

    target.bannerContainer = Utils.findRequiredViewAsType(source, R.id.bannerContainer, "field 'bannerContainer'", ConstraintLayout.class);
    target.imBackground = Utils.findRequiredViewAsType(source, R.id.imBackground, "field 'imBackground'", ImageView.class);
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tvHeader, "field 'tvHeader'", TextView.class);
    target.tvBody = Utils.findRequiredViewAsType(source, R.id.tvBody, "field 'tvBody'", TextView.class);
    target.tvFooter = Utils.findRequiredViewAsType(source, R.id.tvFooter, "field 'tvFooter'", TextView.class);
    target.btnSubscribe = Utils.findRequiredViewAsType(source, R.id.btnSubscribe, "field 'btnSubscribe'", Button.class);
  }

  @Override public void unbind() {
    VideoTabAdapter.BannerViewHolder target = this.target;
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
