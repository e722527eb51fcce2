/*
 * Binds an item_epg row, whose root is a LinearLayout, to seventeen typed child references. These
 * cover the programme texts, channel logo, action and reminder icons, a remaining-time progress
 * bar and the live indicators. inflate produces the row and hands it to bind. bind looks the views
 * up one after another in a fixed order and either builds the binding or throws with the resource
 * name of the first view not found. The constructor is private and bind checks each view, so every
 * field of a constructed binding is non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zalvara.connect.R;

/**
 * View binding of an EPG row (item_epg): title, subtitle, date header, channel logo, time, reminder and play controls, remaining-time progress and live badges.
 */
public final class ItemEpgBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView badge;

    @NonNull
    public final TextView caption;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView content;

    @NonNull
    public final ImageView channelLogo;

    @NonNull
    public final TextView label;

    /**
     * Declared as plain View, as are shimmer, button, extra, text, liveView and activeLiveView.
     * The binding promises only View methods for these seven, so anything type-specific needs a
     * cast by the caller.
     */
    @NonNull
    public final View container;

    @NonNull
    public final View shimmer;

    @NonNull
    public final ImageView btnAction;

    @NonNull
    public final ImageView reminderSetView;

    @NonNull
    public final View button;

    @NonNull
    public final View extra;

    @NonNull
    public final View text;

    /**
     * The row's only ProgressBar. This binding sets neither its value nor its range; whoever uses
     * the binding does that.
     */
    @NonNull
    public final ProgressBar prgsRemain;

    @NonNull
    public final View liveView;

    @NonNull
    public final View activeLiveView;

    /**
     * Private, so bind is the only path that creates a binding, which keeps the non-null guarantee
     * on all eighteen references.
     */
    private ItemEpgBinding(@NonNull LinearLayout rootView,
            @NonNull TextView badge,
            @NonNull TextView caption,
            @NonNull TextView title,
            @NonNull TextView subtitle,
            @NonNull TextView content,
            @NonNull ImageView channelLogo,
            @NonNull TextView label,
            @NonNull View container,
            @NonNull View shimmer,
            @NonNull ImageView btnAction,
            @NonNull ImageView reminderSetView,
            @NonNull View button,
            @NonNull View extra,
            @NonNull View text,
            @NonNull ProgressBar prgsRemain,
            @NonNull View liveView,
            @NonNull View activeLiveView) {
        this.rootView = rootView;
        this.badge = badge;
        this.caption = caption;
        this.title = title;
        this.subtitle = subtitle;
        this.content = content;
        this.channelLogo = channelLogo;
        this.label = label;
        this.container = container;
        this.shimmer = shimmer;
        this.btnAction = btnAction;
        this.reminderSetView = reminderSetView;
        this.button = button;
        this.extra = extra;
        this.text = text;
        this.prgsRemain = prgsRemain;
        this.liveView = liveView;
        this.activeLiveView = activeLiveView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the LinearLayout itself, so callers can change its orientation or add children
        // without casting.
        return rootView;
    }

    @NonNull
    public static ItemEpgBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the inflated root receives no layout params from a container and
        // stays unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemEpgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent, if given, only lets the inflater build suitable layout params. The explicit
        // addView below is what attaches the row, and it requires a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.item_epg, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemEpgBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup first stores its id, then breaks out of this block on null. This makes the
        // code after the block report exactly the view that failed.
        missingId: {
            id = R.id.badge;
            TextView badge = ViewBindings.findChildViewById(rootView, id);
            if (badge == null) {
                break missingId;
            }
            id = R.id.caption;
            TextView caption = ViewBindings.findChildViewById(rootView, id);
            if (caption == null) {
                break missingId;
            }
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.subtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }
            id = R.id.content;
            TextView content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }
            id = R.id.channelLogo;
            ImageView channelLogo = ViewBindings.findChildViewById(rootView, id);
            if (channelLogo == null) {
                break missingId;
            }
            id = R.id.label;
            TextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }
            id = R.id.container;
            View container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }
            id = R.id.shimmer;
            View shimmer = ViewBindings.findChildViewById(rootView, id);
            if (shimmer == null) {
                break missingId;
            }
            id = R.id.btnAction;
            ImageView btnAction = ViewBindings.findChildViewById(rootView, id);
            if (btnAction == null) {
                break missingId;
            }
            id = R.id.reminderSetView;
            ImageView reminderSetView = ViewBindings.findChildViewById(rootView, id);
            if (reminderSetView == null) {
                break missingId;
            }
            id = R.id.button;
            View button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }
            id = R.id.extra;
            View extra = ViewBindings.findChildViewById(rootView, id);
            if (extra == null) {
                break missingId;
            }
            id = R.id.text;
            View text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }
            id = R.id.prgsRemain;
            ProgressBar prgsRemain = ViewBindings.findChildViewById(rootView, id);
            if (prgsRemain == null) {
                break missingId;
            }
            id = R.id.liveView;
            View liveView = ViewBindings.findChildViewById(rootView, id);
            if (liveView == null) {
                break missingId;
            }
            id = R.id.activeLiveView;
            View activeLiveView = ViewBindings.findChildViewById(rootView, id);
            if (activeLiveView == null) {
                break missingId;
            }
            // The cast assumes the item_epg root is a LinearLayout. Any other root type throws a
            // ClassCastException here rather than a missing-view error.
            return new ItemEpgBinding((LinearLayout) rootView, badge, caption, title, subtitle, content, channelLogo, label, container, shimmer, btnAction, reminderSetView, button, extra, text, prgsRemain, liveView, activeLiveView);
        }
        // Checks run in the order written, so if both prgsRemain and liveView were missing, the
        // message would name prgsRemain, the earlier one. The views after it would not be looked
        // up at all.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
