/*
 * Attaches the countdown row holder's container, background image and title lines, plus the day,
 * hour and minute value and label views, then detaches them in unbind. The constructor resolves
 * all ten fields from source in one pass. unbind returns the holder with every field null and
 * marks this binding as spent, so a repeated call throws.
 */
package ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvara.connect.apac.R;

public class HomeScreenAdapter$CountDownViewHolder_ViewBinding implements Unbinder {
  private HomeScreenAdapter.CountDownViewHolder target;

  public HomeScreenAdapter$CountDownViewHolder_ViewBinding(
      HomeScreenAdapter.CountDownViewHolder target, View source) {
    this.target = target;

    // Each call throws when the id is absent or belongs to another view class.
    target.cdContainer = Utils.findRequiredViewAsType(source, R.id.cdContainer, "field 'cdContainer'", RelativeLayout.class);
    // The field imageView is read from the imgBg id, so here the field name and the layout id
    // differ.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imgBg, "field 'imageView'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tvSubTitle, "field 'tvSubTitle'", TextView.class);
    target.tvDays = Utils.findRequiredViewAsType(source, R.id.tvDays, "field 'tvDays'", TextView.class);
    target.tvHours = Utils.findRequiredViewAsType(source, R.id.tvHours, "field 'tvHours'", TextView.class);
    target.tvMinutes = Utils.findRequiredViewAsType(source, R.id.tvMinutes, "field 'tvMinutes'", TextView.class);
    target.tvDaysTitle = Utils.findRequiredViewAsType(source, R.id.tvDaysTitle, "field 'tvDaysTitle'", TextView.class);
    target.tvHoursTitle = Utils.findRequiredViewAsType(source, R.id.tvHoursTitle, "field 'tvHoursTitle'", TextView.class);
    target.tvMinutesTitle = Utils.findRequiredViewAsType(source, R.id.tvMinutesTitle, "field 'tvMinutesTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeScreenAdapter.CountDownViewHolder target = this.target;
    // Throwing here keeps unbind from running twice on the same holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cdContainer = null;
    target.imageView = null;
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
