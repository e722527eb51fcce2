/*
 * Fills the seven view fields that TimeLineFragment marks with @BindView from the inflated layout,
 * and nulls them on unbind.
 */
package ui.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvara.connect.apac.R;

public class TimeLineFragment_ViewBinding implements Unbinder {
  private TimeLineFragment target;

  /**
   * Each lookup is required and throws if the id is missing from source.
   */
  public TimeLineFragment_ViewBinding(TimeLineFragment target, View source) {
    this.target = target;

    target.rcEvents = Utils.findRequiredViewAsType(source, R.id.rcEvents, "field 'rcEvents'", RecyclerView.class);
    // rbShow is bound to radioHome and rbHide to radioVisitor, so the show and hide buttons reuse
    // those layout ids.
    target.rbShow = Utils.findRequiredViewAsType(source, R.id.radioHome, "field 'rbShow'", RadioButton.class);
    target.rbHide = Utils.findRequiredViewAsType(source, R.id.radioVisitor, "field 'rbHide'", RadioButton.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", TextView.class);
    target.imHomeLogo = Utils.findRequiredViewAsType(source, R.id.imHomeLogo, "field 'imHomeLogo'", ImageView.class);
    target.imVisitorLogo = Utils.findRequiredViewAsType(source, R.id.imVisitorLogo, "field 'imVisitorLogo'", ImageView.class);
    // vMask is looked up as a plain View with no type cast, since the fragment only changes its
    // visibility.
    target.vMask = Utils.findRequiredView(source, R.id.vMask, "field 'vMask'");
  }

  @Override
  public void unbind() {
    TimeLineFragment target = this.target;
    // Unbinding is single use: target is nulled, so a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcEvents = null;
    target.rbShow = null;
    target.rbHide = null;
    target.tvInfo = null;
    target.imHomeLogo = null;
    target.imVisitorLogo = null;
    target.vMask = null;
  }
}
