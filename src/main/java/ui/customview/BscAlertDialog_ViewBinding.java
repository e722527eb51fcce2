/*
 * Assigns BscAlertDialog's six view fields by finding each id under a source view and casting it
 * to the field's type. unbind clears them again.
 */
package ui.customview;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvara.connect.apac.R;

public class BscAlertDialog_ViewBinding implements Unbinder {
  private BscAlertDialog target;

  public BscAlertDialog_ViewBinding(BscAlertDialog target) {
    // Uses the window's decor view as the search root, so the dialog's content must already be
    // set, as it is after onCreate.
    this(target, target.getWindow().getDecorView());
  }

  public BscAlertDialog_ViewBinding(BscAlertDialog target, View source) {
    this.target = target;

    // Each lookup throws an error naming the field if the id is missing or has another view type,
    // instead of leaving the field null.
    target.btnNegative = Utils.findRequiredViewAsType(source, R.id.btnNegative, "field 'btnNegative'", Button.class);
    target.btnPositive = Utils.findRequiredViewAsType(source, R.id.btnPositive, "field 'btnPositive'", Button.class);
    target.btnNeutral = Utils.findRequiredViewAsType(source, R.id.btnNeutral, "field 'btnNeutral'", Button.class);
    target.txtDesc1 = Utils.findRequiredViewAsType(source, R.id.txtDesc1, "field 'txtDesc1'", TextView.class);
    target.txtDesc2 = Utils.findRequiredViewAsType(source, R.id.txtDesc2, "field 'txtDesc2'", TextView.class);
    target.imgAlertIcon = Utils.findRequiredViewAsType(source, R.id.imgAlertIcon, "field 'imgAlertIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    BscAlertDialog target = this.target;
    // unbind works only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first leaves this binding with no reference to the dialog afterwards.
    this.target = null;

    target.btnNegative = null;
    target.btnPositive = null;
    target.btnNeutral = null;
    target.txtDesc1 = null;
    target.txtDesc2 = null;
    target.imgAlertIcon = null;
  }
}
