/*
 * Binds the showcase poster ImageView of a LandingShowcaseItemFragment to its field and clears it
 * again in unbind.
 */
package ui.fragments;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvara.connect.apac.R;

public class LandingShowcaseItemFragment_ViewBinding implements Unbinder {
  private LandingShowcaseItemFragment target;

  @UiThread
  public LandingShowcaseItemFragment_ViewBinding(LandingShowcaseItemFragment target, View source) {
    this.target = target;

    // Required lookup: a layout without this ImageView fails here, with the field named in the
    // message.
    target.imgShowCasePoster = Utils.findRequiredViewAsType(source, R.id.imgShowCasePoster, "field 'imgShowCasePoster'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LandingShowcaseItemFragment target = this.target;
    // A second unbind throws, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgShowCasePoster = null;
  }
}
