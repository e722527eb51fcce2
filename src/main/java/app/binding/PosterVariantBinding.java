/*
 * A single holder serves several poster layouts, and variant decides which concrete root class
 * getRoot casts to, from 0 up to 4 and beyond. Three constructors fix variant at 0, 4 or 2. The
 * first constructor takes variant from the caller, which is how 1, 3 or any other value can be
 * set. The cast happens only in getRoot, so a root that does not match its variant is not caught
 * until getRoot is called.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalvara.connect.presentation.player.base.PlayerPosterView;
import com.zalvara.connect.presentation.poster.horizontal.LiveNowHorizontalPosterView;
import com.zalvara.connect.presentation.poster.horizontal.RecentlyLiveHorizontalPosterView;
import com.zalvara.connect.presentation.poster.horizontal.UpcomingLiveHorizontalPosterView;
import com.zalvara.connect.presentation.poster.vertical.UpcomingLiveGridPosterView;
import com.zalvara.connect.presentation.utils.custom_views.BeinRoundedFrameLayout;
import com.zalvara.connect.presentation.utils.custom_views.BeinTextView;
import com.google.android.material.button.MaterialButton;

public final class PosterVariantBinding implements ViewBinding {

    /**
     * Declared as ConstraintLayout, so every poster root assigned here must extend that class; the
     * language enforces this at each assignment.
     */
    public final ConstraintLayout root;

    public final int variant;

    public final TextView title;

    public final View content;

    public final TextView subtitle;

    public final ImageView icon;

    public final View frame;

    public final ImageView image;

    public final View footer;

    public final ImageView badge;

    public final TextView date;

    /**
     * variant is supplied by the caller. getRoot casts root by it: 1 to
     * RecentlyLiveHorizontalPosterView, 3 to UpcomingLiveHorizontalPosterView, and values above 3
     * to PlayerPosterView. A root of another class throws ClassCastException when getRoot is
     * called, not here.
     */
    public PosterVariantBinding(ConstraintLayout root,
            BeinTextView title,
            BeinTextView subtitle,
            BeinTextView date,
            ConstraintLayout content,
            ImageView icon,
            ImageView image,
            ImageView badge,
            LinearLayout footer,
            BeinRoundedFrameLayout frame,
            int variant) {
        this.variant = variant;
        this.root = root;
        this.title = title;
        this.subtitle = subtitle;
        this.date = date;
        this.content = content;
        this.icon = icon;
        this.image = image;
        this.badge = badge;
        this.footer = footer;
        this.frame = frame;
    }

    /**
     * Variant 0. The parameter names do not match the fields: logo goes to image, tapTarget to
     * badge, time to date, contentActions to footer and thumbnail to frame.
     */
    public PosterVariantBinding(LiveNowHorizontalPosterView root,
            BeinTextView title,
            BeinTextView subtitle,
            ConstraintLayout content,
            ImageView icon,
            ImageView logo,
            ImageView tapTarget,
            TextView time,
            LinearLayout contentActions,
            BeinRoundedFrameLayout thumbnail) {
        this.variant = 0;
        this.root = root;
        this.title = title;
        this.subtitle = subtitle;
        this.content = content;
        this.icon = icon;
        this.image = logo;
        this.badge = tapTarget;
        this.date = time;
        this.footer = contentActions;
        this.frame = thumbnail;
    }

    /**
     * Variant 4. title holds a MaterialButton, and content, footer and frame hold plain TextViews,
     * all of which fit the broader field types.
     */
    public PosterVariantBinding(PlayerPosterView root,
            ImageView icon,
            ImageView image,
            TextView date,
            ImageView badge,
            MaterialButton title,
            TextView subtitle,
            TextView content,
            TextView footer,
            TextView frame) {
        this.variant = 4;
        this.root = root;
        this.icon = icon;
        this.image = image;
        this.date = date;
        this.badge = badge;
        this.title = title;
        this.subtitle = subtitle;
        this.content = content;
        this.footer = footer;
        this.frame = frame;
    }

    /**
     * Variant 2. content, footer and frame each hold a BeinTextView here.
     */
    public PosterVariantBinding(UpcomingLiveGridPosterView root,
            BeinTextView title,
            BeinTextView subtitle,
            BeinTextView content,
            BeinTextView date,
            BeinTextView footer,
            ImageView icon,
            ImageView image,
            ImageView badge,
            BeinTextView frame) {
        this.variant = 2;
        this.root = root;
        this.title = title;
        this.subtitle = subtitle;
        this.content = content;
        this.date = date;
        this.footer = footer;
        this.icon = icon;
        this.image = image;
        this.badge = badge;
        this.frame = frame;
    }

    @Override
    public final View getRoot() {
        switch (variant) {
            case 0:
                return (LiveNowHorizontalPosterView) root;
            case 1:
                return (RecentlyLiveHorizontalPosterView) root;
            case 2:
                return (UpcomingLiveGridPosterView) root;
            case 3:
                return (UpcomingLiveHorizontalPosterView) root;
            // The default covers 4 and every other unlisted value. For example, a variant of 7
            // also casts root to PlayerPosterView.
            default:
                return (PlayerPosterView) root;
        }
    }
}
