/*
 * Attaches each view field of an EventAdapter.EventViewHolder to the matching view inside a row
 * layout and later detaches them. The constructor looks every field up by resource id under
 * source. Required lookups fail at bind time when the id is missing, while optional ones simply
 * leave the field null. unbind nulls every field and can succeed only once per binding.
 */
package ui.adapters;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvara.connect.apac.R;

public class EventAdapter$EventViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. It is set to null on the first unbind, which is how a repeated unbind is
   * detected.
   */
  private EventAdapter.EventViewHolder target;

  public EventAdapter$EventViewHolder_ViewBinding(EventAdapter.EventViewHolder target,
      View source) {
    this.target = target;

    // These optional containers and the other optional views may be missing from the inflated
    // layout and then stay null. EventAdapter reads them only in its tablet branch.
    target.rlContainerMatch = Utils.findOptionalViewAsType(source, R.id.rlContainerMatch, "field 'rlContainerMatch'", RelativeLayout.class);
    target.rlContainerEvent = Utils.findOptionalViewAsType(source, R.id.rlContainerEvent, "field 'rlContainerEvent'", RelativeLayout.class);
    // Views looked up with the required variant must exist in every layout that this holder is
    // used with, or construction fails.
    target.rlContainerProgress = Utils.findRequiredViewAsType(source, R.id.rlContainerProgress, "field 'rlContainerProgress'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
    target.imChannelLogo = Utils.findRequiredViewAsType(source, R.id.imChannelLogo, "field 'imChannelLogo'", ImageView.class);
    target.imInfo = Utils.findRequiredViewAsType(source, R.id.imInfo, "field 'imInfo'", CheckBox.class);
    // The field name and the id differ here: prLive is bound to the view whose id is prgsPlay.
    target.prLive = Utils.findRequiredViewAsType(source, R.id.prgsPlay, "field 'prLive'", ProgressBar.class);
    target.tvHome = Utils.findOptionalViewAsType(source, R.id.tvHome, "field 'tvHome'", TextView.class);
    target.tvAway = Utils.findOptionalViewAsType(source, R.id.tvAway, "field 'tvAway'", TextView.class);
    target.tvState = Utils.findOptionalViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
    target.imHomeLogo = Utils.findOptionalViewAsType(source, R.id.imHomeLogo, "field 'imHomeLogo'", ImageView.class);
    target.imAwayLogo = Utils.findOptionalViewAsType(source, R.id.imAwayLogo, "field 'imAwayLogo'", ImageView.class);
    target.tvEventTitle = Utils.findOptionalViewAsType(source, R.id.tvEventTitle, "field 'tvEventTitle'", TextView.class);
    target.tvEventDesc = Utils.findOptionalViewAsType(source, R.id.tvEventDesc, "field 'tvEventDesc'", TextView.class);
    target.tvLive = Utils.findRequiredViewAsType(source, R.id.tvLive, "field 'tvLive'", TextView.class);
  }

  @Override
  public void unbind() {
    EventAdapter.EventViewHolder target = this.target;
    // A second call finds the reference already cleared and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are, so the holder is treated as unbound from
    // this point on.
    this.target = null;

    target.rlContainerMatch = null;
    target.rlContainerEvent = null;
    target.rlContainerProgress = null;
    target.tvTitle = null;
    target.tvDate = null;
    target.tvDescription = null;
    target.imChannelLogo = null;
    target.imInfo = null;
    target.prLive = null;
    target.tvHome = null;
    target.tvAway = null;
    target.tvState = null;
    target.imHomeLogo = null;
    target.imAwayLogo = null;
    target.tvEventTitle = null;
    target.tvEventDesc = null;
    target.tvLive = null;
  }
}
