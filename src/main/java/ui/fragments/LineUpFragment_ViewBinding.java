/*
 * Connects LineUpFragment's annotated view fields to the views of its inflated layout, and
 * disconnects them again. The constructor, reached through ButterKnife.bind, looks up each id in
 * the source view and casts the result to the field's type. unbind nulls every field and can
 * succeed only once per binding.
 */
package ui.fragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvara.connect.apac.R;

public class LineUpFragment_ViewBinding implements Unbinder {
  private LineUpFragment target;

  @UiThread
  public LineUpFragment_ViewBinding(LineUpFragment target, View source) {
    this.target = target;

    // Each lookup is required: an id missing from the layout, or a view of another type, fails
    // here with the quoted field name in the message.
    target.fmField = Utils.findRequiredViewAsType(source, R.id.fmField, "field 'fmField'", FrameLayout.class);
    target.rcBench = Utils.findRequiredViewAsType(source, R.id.rcBench, "field 'rcBench'", RecyclerView.class);
    target.rbHome = Utils.findRequiredViewAsType(source, R.id.radioHome, "field 'rbHome'", RadioButton.class);
    target.rbVisitor = Utils.findRequiredViewAsType(source, R.id.radioVisitor, "field 'rbVisitor'", RadioButton.class);
    target.tvManager = Utils.findRequiredViewAsType(source, R.id.tvManager, "field 'tvManager'", TextView.class);
    target.imHomeLogo = Utils.findRequiredViewAsType(source, R.id.imHomeLogo, "field 'imHomeLogo'", ImageView.class);
    target.imVisitorLogo = Utils.findRequiredViewAsType(source, R.id.imVisitorLogo, "field 'imVisitorLogo'", ImageView.class);
    target.tvBench = Utils.findRequiredViewAsType(source, R.id.tvBench, "field 'tvBench'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LineUpFragment target = this.target;
    // A second unbind on the same binding throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fmField = null;
    target.rcBench = null;
    target.rbHome = null;
    target.rbVisitor = null;
    target.tvManager = null;
    target.imHomeLogo = null;
    target.imVisitorLogo = null;
    target.tvBench = null;
  }
}
