/*
 * Attaches the nine views of a countdown row to its holder: a container, the title and subtitle,
 * the day, hour and minute values, and their three labels. The constructor performs the lookups in
 * source. unbind sets every field back to null and forgets the holder.
 */
package ui.adapters;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvara.connect.apac.R;

public class VideoTabAdapter$CountDownViewHolder_ViewBinding implements Unbinder {
  private VideoTabAdapter.CountDownViewHolder target;

  /**
   * Every lookup is required, so the countdown layout must provide all nine ids with the listed
   * view classes, or construction throws.
   */
  public VideoTabAdapter$CountDownViewHolder_ViewBinding(VideoTabAdapter.CountDownViewHolder target, View source) {
    this.target = target;

    target.cdContainer = Utils.findRequiredViewAsType(source, R.id.cdContainer, "field 'cdContainer'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tvSubTitle, "field 'tvSubTitle'", TextView.class);
    target.tvDays = Utils.findRequiredViewAsType(source, R.id.tvDays, "field 'tvDays'", TextView.class);
    target.tvHours = Utils.findRequiredViewAsType(source, R.id.tvHours, "field 'tvHours'", TextView.class);
    target.tvMinutes = Utils.findRequiredViewAsType(source, R.id.tvMinutes, "field 'tvMinutes'", TextView.class);
    target.tvDaysTitle = Utils.findRequiredViewAsType(source, R.id.tvDaysTitle, "field 'tvDaysTitle'", TextView.class);
    target.tvHoursTitle = Utils.findRequiredViewAsType(source, R.id.tvHoursTitle, "field 'tvHoursTitle'", TextView.class);
    target.tvMinutesTitle = Utils.findRequiredViewAsType(source, R.id.tvMinutesTitle, "field 'tvMinutesTitle'", TextView.class);
  }

  @Override public void unbind() {
    VideoTabAdapter.CountDownViewHolder target = this.target;
    // Because target is cleared before the fields, a repeated unbind throws here instead of
    // nulling the holder a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cdContainer = null;
    target.tvTitle = null;
    target.tvSubTitle = null;
    target.tvDays = null;
    target.tvHours = null;
    target.tvMinutes = null;
    target.tvDaysTitle = null;
    target.tvHoursTitle = null;
    target.tvMinutesTitle = null;
  }
}
