package layouts;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of player_chromecast_stop_view, the cast session sheet PlayerChromecastStopView inflates
 * into itself and binds from its own lookups. The sheet (a BeinBottomSheet) is also reachable as
 * handler, the name the view uses for it.
 */
public final class ActivityBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final View bottomSheet;
    @NonNull
    public final View handler;
    @NonNull
    public final View header;
    @NonNull
    public final ImageButton closeButton;
    @NonNull
    public final TextView deviceName;
    @NonNull
    public final View stopButton;
    @NonNull
    public final TextView titleSub;
    @NonNull
    public final TextView title;

    public ActivityBinding(@NonNull View rootView, @NonNull View bottomSheet, @NonNull View header,
            @NonNull ImageButton closeButton, @NonNull TextView deviceName, @NonNull View stopButton,
            @NonNull TextView titleSub, @NonNull TextView title) {
        this.rootView = rootView;
        this.bottomSheet = bottomSheet;
        this.handler = bottomSheet;
        this.header = header;
        this.closeButton = closeButton;
        this.deviceName = deviceName;
        this.stopButton = stopButton;
        this.titleSub = titleSub;
        this.title = title;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
