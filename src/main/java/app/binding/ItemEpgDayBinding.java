/*
 * Collects the child views of an item_epg_day row into one typed object. inflate creates the row
 * and routes it through bind. bind finds eight required views below the root and throws a
 * NullPointerException naming the first absent one. The constructor is public, so code that
 * already holds the views can also build a binding without those checks.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zalvara.connect.R;

/**
 * View binding of a TV-guide day row (item_epg_day): title, subtitle, day and month labels, channel logo, time, play button and the day separator.
 */
public final class ItemEpgDayBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView date;

    @NonNull
    public final TextView dayTextView;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView monthTextView;

    @NonNull
    public final View reminderSeparatorView;

    /**
     * Typed as ImageButton, so the layout's view with id content must be an ImageButton or a
     * subclass; otherwise the assignment in bind fails with a ClassCastException.
     */
    @NonNull
    public final ImageButton content;

    /**
     * Holds the view found under R.id.minuteText, not under an id matching the field's name; bind
     * uses that id for both the lookup and the error.
     */
    @NonNull
    public final TextView thumbnail;

    @NonNull
    public final TextView title;

    /**
     * No lookups or null checks happen here, so a caller building the binding directly must supply
     * non-null views itself.
     */
    public ItemEpgDayBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView date,
            @NonNull TextView dayTextView,
            @NonNull ImageView image,
            @NonNull TextView monthTextView,
            @NonNull View reminderSeparatorView,
            @NonNull ImageButton content,
            @NonNull TextView thumbnail,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.date = date;
        this.dayTextView = dayTextView;
        this.image = image;
        this.monthTextView = monthTextView;
        this.reminderSeparatorView = reminderSeparatorView;
        this.content = content;
        this.thumbnail = thumbnail;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemEpgDayBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the root lacks layout params derived from
        // a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemEpgDayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflation never attaches the row; addView does that afterwards, so the parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.item_epg_day, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemEpgDayBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.date;
            TextView date = ViewBindings.findChildViewById(rootView, id);
            if (date == null) {
                break missingId;
            }
            id = R.id.dayTextView;
            TextView dayTextView = ViewBindings.findChildViewById(rootView, id);
            if (dayTextView == null) {
                break missingId;
            }
            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }
            id = R.id.monthTextView;
            TextView monthTextView = ViewBindings.findChildViewById(rootView, id);
            if (monthTextView == null) {
                break missingId;
            }
            id = R.id.reminderSeparatorView;
            View reminderSeparatorView = ViewBindings.findChildViewById(rootView, id);
            if (reminderSeparatorView == null) {
                break missingId;
            }
            id = R.id.content;
            ImageButton content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }
            // If the layout lacks this view, the error names minuteText, because id is set to that
            // resource before the lookup.
            id = R.id.minuteText;
            TextView thumbnail = ViewBindings.findChildViewById(rootView, id);
            if (thumbnail == null) {
                break missingId;
            }
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            // The row's root must be a ConstraintLayout for this cast to succeed.
            return new ItemEpgDayBinding((ConstraintLayout) rootView, date, dayTextView, image, monthTextView, reminderSeparatorView, content, thumbnail, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
