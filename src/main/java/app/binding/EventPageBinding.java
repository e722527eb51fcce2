/*
 * A single holder class serves three layouts. Each constructor fixes variant at 0, 1 or 2 and
 * fills the same generically named fields with widgets of different types, which is why most
 * fields are declared as View. getRoot uses variant to decide which field is the root. Before
 * casting a field to a concrete widget, a caller must know which variant it holds.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalvara.connect.presentation.player.base.EventContentsView;
import com.zalvara.connect.presentation.poster.vertical.OnAirPosterView;
import com.zalvara.connect.presentation.utils.custom_views.BeinPager;
import com.zalvara.connect.presentation.utils.custom_views.BeinTextView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;

public final class EventPageBinding implements ViewBinding {

    /**
     * In variants 0 and 2 this is the root view that getRoot returns: an OnAirPosterView or an
     * EventContentsView. In variant 1 it is a BeinTextView child.
     */
    public final View content;

    /**
     * Set by the constructor and never changed afterwards. It decides which field getRoot returns
     * and which concrete type sits behind each View field.
     */
    public final int variant;

    /**
     * getRoot returns this field only in variant 1; in variants 0 and 2 it holds a child
     * ConstraintLayout.
     */
    public final ConstraintLayout root;

    public final View secondButton;

    public final View button;

    public final TextView label;

    public final View subtitle;

    public final View title;

    public final View footer;

    public final FrameLayout frame;

    public final ConstraintLayout container;

    public final View image;

    public final View badge;

    public final View action;

    public final View text;

    public final View extra;

    public final View shimmer;

    public final View caption;

    /**
     * Variant 0. Here secondButton holds a ProgressBar, extra holds a TextView, and button, text,
     * shimmer and footer hold ImageViews.
     */
    public EventPageBinding(OnAirPosterView content,
            BeinTextView title,
            BeinTextView subtitle,
            BeinTextView caption,
            BeinTextView label,
            BeinTextView badge,
            ConstraintLayout root,
            ConstraintLayout container,
            FrameLayout frame,
            ImageView image,
            ImageView action,
            ImageView footer,
            ImageView shimmer,
            ImageView button,
            ImageView text,
            TextView extra,
            ProgressBar secondButton) {
        this.variant = 0;
        this.content = content;
        this.title = title;
        this.subtitle = subtitle;
        this.caption = caption;
        this.label = label;
        this.badge = badge;
        this.root = root;
        this.container = container;
        this.frame = frame;
        this.image = image;
        this.action = action;
        this.footer = footer;
        this.shimmer = shimmer;
        this.button = button;
        this.text = text;
        this.extra = extra;
        this.secondButton = secondButton;
    }

    /**
     * Variant 1. Here the widget types differ from variant 0: shimmer is a ConstraintLayout,
     * button is a FrameLayout, text is a LinearLayout and content is a BeinTextView.
     */
    public EventPageBinding(ConstraintLayout root,
            FrameLayout frame,
            ImageView image,
            BeinTextView title,
            BeinTextView subtitle,
            BeinTextView caption,
            BeinTextView label,
            BeinTextView badge,
            BeinTextView content,
            ConstraintLayout container,
            ConstraintLayout shimmer,
            ImageView action,
            FrameLayout button,
            LinearLayout text,
            ProgressBar secondButton,
            View extra,
            ImageView footer) {
        this.variant = 1;
        this.root = root;
        this.frame = frame;
        this.image = image;
        this.title = title;
        this.subtitle = subtitle;
        this.caption = caption;
        this.label = label;
        this.badge = badge;
        this.content = content;
        this.container = container;
        this.shimmer = shimmer;
        this.action = action;
        this.button = button;
        this.text = text;
        this.secondButton = secondButton;
        this.extra = extra;
        this.footer = footer;
    }

    /**
     * Variant 2. content is the root, title is an ImageButton, subtitle is a BeinPager, shimmer is
     * a ShimmerFrameLayout and button is a MaterialButton.
     */
    public EventPageBinding(EventContentsView content,
            ImageButton title,
            BeinPager subtitle,
            ConstraintLayout root,
            TextView extra,
            LinearLayout caption,
            MaterialButton mainPlayButton,
            TextView label,
            LinearLayout badge,
            TextView image,
            LinearLayout action,
            ConstraintLayout container,
            TextView footer,
            FrameLayout frame,
            ShimmerFrameLayout shimmer,
            MaterialButton button,
            TextView text,
            TextView secondButton,
            MaterialButton buyButton,
            MaterialButton actionButton) {
        this.variant = 2;
        this.content = content;
        this.title = title;
        this.subtitle = subtitle;
        this.root = root;
        this.extra = extra;
        this.caption = caption;
        this.label = label;
        this.badge = badge;
        this.image = image;
        this.action = action;
        this.container = container;
        this.footer = footer;
        this.frame = frame;
        this.shimmer = shimmer;
        this.button = button;
        this.text = text;
        this.secondButton = secondButton;
    }

    @Override
    public final View getRoot() {
        switch (variant) {
            case 0:
                // The cast succeeds because the variant-0 constructor only accepts an
                // OnAirPosterView for content.
                return (OnAirPosterView) content;
            case 1:
                return root;
            default:
                // Reached for every variant other than 0 and 1. Of the constructors here, only the
                // variant-2 one sets such a value, and it stores an EventContentsView in content.
                return (EventContentsView) content;
        }
    }
}
