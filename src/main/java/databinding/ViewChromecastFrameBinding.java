package databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of view_chromecast_frame (included in activity_main): the frame that holds the
 * full cast control or stop view.
 */
public final class ViewChromecastFrameBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout chromecastFrame;

  private ViewChromecastFrameBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout chromecastFrame) {
    this.rootView = rootView;
    this.chromecastFrame = chromecastFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChromecastFrameBinding bind(@NonNull View rootView) {
    // The included layout's root is the frame itself.
    FrameLayout chromecastFrame = (FrameLayout) rootView;
    return new ViewChromecastFrameBinding((FrameLayout) rootView, chromecastFrame);
  }
}
