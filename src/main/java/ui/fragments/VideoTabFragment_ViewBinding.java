/*
 * Binds VideoTabFragment's list, spinner and empty-message fields to views found by id in an
 * inflated layout, and throws if one is absent or of the wrong type. unbind nulls the three fields
 * and the stored target, and a second call throws.
 */
package ui.fragments;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvara.connect.apac.R;

public class VideoTabFragment_ViewBinding implements Unbinder {
  private VideoTabFragment target;

  public VideoTabFragment_ViewBinding(VideoTabFragment target, View source) {
    this.target = target;

    // Lookups run against the passed-in source view.
    target.mainList = Utils.findRequiredViewAsType(source, R.id.mainList, "field 'mainList'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.tvEmptyMessage = Utils.findRequiredViewAsType(source, R.id.tvEmptyMessage, "field 'tvEmptyMessage'", TextView.class);
  }

  @Override
  public void unbind() {
    VideoTabFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainList = null;
    target.progressBar = null;
    target.tvEmptyMessage = null;
  }
}
