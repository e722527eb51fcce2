/*
 * Binds the five AboutFragment views by id and clears them again. The constructor looks up each
 * required view in the inflated layout and casts it to the field's type. unbind nulls every field,
 * so the fragment no longer holds the views.
 */
package ui.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvara.connect.apac.R;

public class AboutFragment_ViewBinding implements Unbinder {
  private AboutFragment target;

  @UiThread
  public AboutFragment_ViewBinding(AboutFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is absent or the
    // view has another type.
    target.textViewVersion = Utils.findRequiredViewAsType(source, R.id.textViewVersion, "field 'textViewVersion'", TextView.class);
    target.textViewDeviceInfo = Utils.findRequiredViewAsType(source, R.id.textViewDeviceInfo, "field 'textViewDeviceInfo'", TextView.class);
    target.layoutRegion = Utils.findRequiredViewAsType(source, R.id.layoutRegion, "field 'layoutRegion'", LinearLayoutCompat.class);
    target.textViewRegion = Utils.findRequiredViewAsType(source, R.id.textViewRegion, "field 'textViewRegion'", TextView.class);
    target.textViewAccount = Utils.findRequiredViewAsType(source, R.id.textViewAccount, "field 'textViewAccount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutFragment target = this.target;
    // Clearing target before nulling the fields makes unbind one-shot: a second call finds null
    // and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewVersion = null;
    target.textViewDeviceInfo = null;
    target.layoutRegion = null;
    target.textViewRegion = null;
    target.textViewAccount = null;
  }
}
