package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * A day of the TV guide's day strip (layout item_tvguide_days): the selection mark, the date and
 * the weekday. The adapter looks the views up itself; variant is the layout's number in the
 * binding classes R8 merged (13 for the day strip).
 */
public final class CalendarDayEventBinding implements ViewBinding {
    public final int variant;
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ImageView selectionIndicator;
    @NonNull
    public final TextView txtDate;
    @NonNull
    public final TextView txtDayName;

    public CalendarDayEventBinding(int variant, @NonNull ConstraintLayout rootView,
            @NonNull ImageView selectionIndicator, @NonNull TextView txtDate,
            @NonNull TextView txtDayName) {
        this.variant = variant;
        this.rootView = rootView;
        this.selectionIndicator = selectionIndicator;
        this.txtDate = txtDate;
        this.txtDayName = txtDayName;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
