/*
 * A single holder serves three layouts, with variant 0 for a plain ViewGroup root, 1 for a
 * ConstraintLayout root and 2 for a LinearLayout root. The View-typed fields hold different
 * widgets in each variant. inflate merges a layout into a given parent, searches that parent for
 * the children, and returns a variant-0 binding whose root is the parent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvara.connect.presentation.utils.custom_views.BeinRoundedFrameLayout;
import com.zalvara.connect.presentation.utils.custom_views.BeinTextView;

public final class VariantCardBinding implements ViewBinding {

    /**
     * Typed as ViewGroup so that all three kinds of root fit; getRoot casts it back according to
     * variant.
     */
    public final ViewGroup root;

    public final int variant;

    public final TextView date;

    public final View badge;

    public final ImageView image;

    public final View time;

    public final View content;

    public final TextView title;

    public final View thumbnail;

    public final TextView subtitle;

    /**
     * Variant 0, the form that inflate below creates. badge and content are BeinTextViews, and
     * thumbnail and time are ImageViews.
     */
    public VariantCardBinding(ViewGroup root,
            BeinTextView date,
            BeinTextView badge,
            BeinTextView content,
            ImageView image,
            ImageView thumbnail,
            ImageView time,
            TextView title,
            TextView subtitle) {
        this.variant = 0;
        this.root = root;
        this.date = date;
        this.badge = badge;
        this.image = image;
        this.time = time;
        this.content = content;
        this.title = title;
        this.thumbnail = thumbnail;
        this.subtitle = subtitle;
    }

    /**
     * Variant 1. badge is a plain View, content is an ImageButton, and thumbnail and time are
     * TextViews.
     */
    public VariantCardBinding(ConstraintLayout root, TextView title, TextView subtitle, ImageView image, TextView date, View badge, ImageButton content, TextView thumbnail, TextView time) {
        this.variant = 1;
        this.root = root;
        this.date = date;
        this.badge = badge;
        this.image = image;
        this.time = time;
        this.content = content;
        this.title = title;
        this.thumbnail = thumbnail;
        this.subtitle = subtitle;
    }

    /**
     * Variant 2. subtitle is a SwitchCompat, which fits the TextView field; content is a
     * ConstraintLayout and time is a LinearLayout.
     */
    public VariantCardBinding(LinearLayout root, BeinTextView date, ConstraintLayout content, ImageView image, ImageView thumbnail, LinearLayout time, SwitchCompat subtitle, TextView title, BeinTextView badge) {
        this.variant = 2;
        this.root = root;
        this.date = date;
        this.badge = badge;
        this.image = image;
        this.time = time;
        this.content = content;
        this.title = title;
        this.thumbnail = thumbnail;
        this.subtitle = subtitle;
    }

    @Override
    public final View getRoot() {
        switch (variant) {
            case 0:
                return root;
            case 1:
                // The cast matches the ConstraintLayout root that the variant-1 constructor
                // accepts.
                return (ConstraintLayout) root;
            default:
                // Any variant other than 0 and 1 lands here. The variant-2 constructor stores a
                // LinearLayout root, so the cast holds for it.
                return (LinearLayout) root;
        }
    }

    /**
     * There is no attach flag: inflating into a non-null parent adds the layout's views to that
     * parent. The parent is then both where children are searched and the root that is stored.
     */
    public static VariantCardBinding inflate(LayoutInflater inflater,
            ConstraintLayout parent) {
        // The returned view is not needed, because with a non-null root inflate returns the parent
        // itself.
        inflater.inflate(2131558598, parent);
        int id;
        // id records each ID before its lookup, so a break leaves the first missing one. frame,
        // row and roundedFrame must be found for the binding to be built, even though it keeps no
        // field for them.
        missingId: {
            id = 2131362080;
            BeinTextView date = ViewBindings.findChildViewById(parent, id);
            if (date == null) {
                break missingId;
            }
            id = 2131362133;
            BeinTextView badge = ViewBindings.findChildViewById(parent, id);
            if (badge == null) {
                break missingId;
            }
            id = 2131362138;
            BeinTextView content = ViewBindings.findChildViewById(parent, id);
            if (content == null) {
                break missingId;
            }
            id = 2131362616;
            FrameLayout frame = ViewBindings.findChildViewById(parent, id);
            if (frame == null) {
                break missingId;
            }
            id = 2131362689;
            ImageView image = ViewBindings.findChildViewById(parent, id);
            if (image == null) {
                break missingId;
            }
            id = 2131362712;
            ImageView thumbnail = ViewBindings.findChildViewById(parent, id);
            if (thumbnail == null) {
                break missingId;
            }
            id = 2131362723;
            ImageView time = ViewBindings.findChildViewById(parent, id);
            if (time == null) {
                break missingId;
            }
            id = 2131362779;
            LinearLayout row = ViewBindings.findChildViewById(parent, id);
            if (row == null) {
                break missingId;
            }
            id = 2131363093;
            BeinRoundedFrameLayout roundedFrame = ViewBindings.findChildViewById(parent, id);
            if (roundedFrame == null) {
                break missingId;
            }
            id = 2131363393;
            TextView title = ViewBindings.findChildViewById(parent, id);
            if (title == null) {
                break missingId;
            }
            id = 2131363450;
            TextView subtitle = ViewBindings.findChildViewById(parent, id);
            // The success test is inverted here. A null subtitle falls out of the block with id
            // still naming it, so the throw below reports that view.
            if (subtitle != null) {
                return new VariantCardBinding(parent, date, badge, content, image, thumbnail, time, title, subtitle);
            }
        }
        // The parent's resources turn the numeric ID into its resource name for the exception
        // message.
        String missingId = parent.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
