package ui.fragments;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvara.connect.apac.R;

/**
 * Binds the stream-property sheet's RecyclerView and close container to views found by id in its
 * content view. Each lookup fails if the view is missing or has another type. unbind clears both
 * fields and the stored target, after which another unbind throws IllegalStateException.
 */
public class StreamPropertySelectionFragment_ViewBinding implements Unbinder {
  private StreamPropertySelectionFragment target;

  public StreamPropertySelectionFragment_ViewBinding(StreamPropertySelectionFragment target,
      View source) {
    this.target = target;

    target.lstContainer = Utils.findRequiredViewAsType(source, R.id.lstContainer, "field 'lstContainer'", RecyclerView.class);
    target.closeContainer = Utils.findRequiredViewAsType(source, R.id.closeContainer, "field 'closeContainer'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    StreamPropertySelectionFragment target = this.target;
    // A null target shows the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lstContainer = null;
    target.closeContainer = null;
  }
}
