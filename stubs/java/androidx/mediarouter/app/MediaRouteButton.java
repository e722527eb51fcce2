// Stand-in for androidx.mediarouter:mediarouter, not served; only the members the app calls. It
// discovers no routes: only the default local route exists.
package androidx.mediarouter.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MediaRouteButton extends View {
    public MediaRouteButton(Context context) { super(context); }
    public MediaRouteButton(Context context, AttributeSet attrs) { super(context, attrs); }
}
