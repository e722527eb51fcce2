/*
 * Connects the guide fragment to its layout. The constructor looks up the close button, container,
 * list and spinner, stores them in the fragment and routes button clicks to hideOrShowList. unbind
 * clears those fields and the button's listener once, and throws on a second call.
 */
package ui.fragments;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvara.connect.apac.R;

import ui.customview.VerticalTextView;

public class Fragment_TvGuideOnPlayer_ViewBinding implements Unbinder {
  private Fragment_TvGuideOnPlayer target;

  /**
   * Kept so unbind can detach the button's listener after the fragment's field has been set to
   * null.
   */
  private View btnCloseTvGuideView;

  @UiThread
  public Fragment_TvGuideOnPlayer_ViewBinding(final Fragment_TvGuideOnPlayer target, View source) {
    this.target = target;

    View view;
    // A required lookup: binding fails if the layout has no such id.
    view = Utils.findRequiredView(source, R.id.btnCloseTvGuide, "field 'btnCloseTvGuide' and method 'hideOrShowList'");
    target.btnCloseTvGuide = Utils.castView(view, R.id.btnCloseTvGuide, "field 'btnCloseTvGuide'", VerticalTextView.class);
    btnCloseTvGuideView = view;
    // The debouncing listener drops a click that follows another before the first is handled, so
    // one tap toggles the guide once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hideOrShowList();
      }
    });
    target.tvGuideOpenContainer = Utils.findRequiredViewAsType(source, R.id.tvGuideOpenContainer, "field 'tvGuideOpenContainer'", RelativeLayout.class);
    target.lstVwGuide = Utils.findRequiredViewAsType(source, R.id.lstVwGuide, "field 'lstVwGuide'", RecyclerView.class);
    // Bound as a plain View with no cast, since the fragment only changes its visibility.
    target.progress = Utils.findRequiredView(source, R.id.pb, "field 'progress'");
  }

  @Override
  @CallSuper
  public void unbind() {
    Fragment_TvGuideOnPlayer target = this.target;
    // A second unbind throws instead of clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnCloseTvGuide = null;
    target.tvGuideOpenContainer = null;
    target.lstVwGuide = null;
    target.progress = null;

    btnCloseTvGuideView.setOnClickListener(null);
    btnCloseTvGuideView = null;
  }
}
