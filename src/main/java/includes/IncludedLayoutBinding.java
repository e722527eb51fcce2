package includes;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of included_layout, the cast notice ChromecastInfoView inflates into itself; the view
 * looks the text up and constructs this with itself as the root.
 */
public final class IncludedLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvChromecastInfo;

  public IncludedLayoutBinding(@NonNull View rootView, @NonNull TextView tvChromecastInfo) {
    this.rootView = rootView;
    this.tvChromecastInfo = tvChromecastInfo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
