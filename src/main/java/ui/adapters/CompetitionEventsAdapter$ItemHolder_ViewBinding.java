/*
 * Wires the views of one competition event row into an ItemHolder and releases them again. The
 * constructor looks up each required view in the row by its resource id, checks its type and
 * stores it in the matching holder field. unbind clears the same fields so the holder no longer
 * references the row's views, and it can succeed only once per binding object.
 */
package ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvara.connect.apac.R;

public class CompetitionEventsAdapter$ItemHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private CompetitionEventsAdapter.ItemHolder target;

  public CompetitionEventsAdapter$ItemHolder_ViewBinding(CompetitionEventsAdapter.ItemHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is absent from the row or the view has another type, so a
    // layout missing any of these eight ids cannot be bound.
    target.logoChannel = Utils.findRequiredViewAsType(source, R.id.imChannelLogo, "field 'logoChannel'", ImageView.class);
    target.textviewTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'textviewTitle'", TextView.class);
    target.textViewDesc = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'textViewDesc'", TextView.class);
    target.textViewDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'textViewDate'", TextView.class);
    // The live tag is looked up without a type check because the holder declares it as a plain
    // View.
    target.liveTag = Utils.findRequiredView(source, R.id.tvLive, "field 'liveTag'");
    target.reminder = Utils.findRequiredViewAsType(source, R.id.checkboxReminder, "field 'reminder'", AppCompatCheckBox.class);
    target.containerProgress = Utils.findRequiredViewAsType(source, R.id.rlContainerProgress, "field 'containerProgress'", RelativeLayout.class);
    target.progressBarLive = Utils.findRequiredViewAsType(source, R.id.prgsPlay, "field 'progressBarLive'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    CompetitionEventsAdapter.ItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.logoChannel = null;
    target.textviewTitle = null;
    target.textViewDesc = null;
    target.textViewDate = null;
    target.liveTag = null;
    target.reminder = null;
    target.containerProgress = null;
    target.progressBarLive = null;
  }
}
