/*
 * Inflates or wraps item_submenu_item and keeps the LinearLayout root and eight children under
 * field names that differ from their layout ids. inflate always inflates unattached, adds the root
 * to parent only when attachToParent is true, and then calls bind. bind resolves the ids one after
 * another and keeps the current id so the first failure is named in the exception. Only after
 * every lookup succeeds does it cast the root and build the binding.
 */
package com.zalvara.connect.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zalvara.connect.R;
import com.zalvara.connect.presentation.utils.custom_views.BeinTextView;

/**
 * View binding of item_submenu_item (one account settings row: icon, title, description, language label, arrow and switch), named as AccountItemViewHolder reads them.
 */
public final class ItemSubmenuItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Bound to R.id.btvDescription.
     */
    @NonNull
    public final BeinTextView badge;

    /**
     * Bound to R.id.clContainer.
     */
    @NonNull
    public final ConstraintLayout content;

    /**
     * Bound to R.id.tvSubmenuTitle.
     */
    @NonNull
    public final BeinTextView date;

    /**
     * Bound to R.id.ivArrow; thumbnail, not this field, holds ivIcon.
     */
    @NonNull
    public final ImageView image;

    @NonNull
    public final BeinTextView subtitle;

    @NonNull
    public final ImageView thumbnail;

    /**
     * Bound to R.id.switchCompat; as a SwitchCompat it carries the row's checked state.
     */
    @NonNull
    public final SwitchCompat time;

    /**
     * Bound to R.id.tvSubmenuLabel, and typed as a plain TextView, unlike the BeinTextView fields.
     */
    @NonNull
    public final TextView title;

    private ItemSubmenuItemBinding(@NonNull LinearLayout rootView,
            @NonNull BeinTextView badge,
            @NonNull ConstraintLayout content,
            @NonNull BeinTextView date,
            @NonNull ImageView image,
            @NonNull BeinTextView subtitle,
            @NonNull ImageView thumbnail,
            @NonNull SwitchCompat time,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.badge = badge;
        this.content = content;
        this.date = date;
        this.image = image;
        this.subtitle = subtitle;
        this.thumbnail = thumbnail;
        this.time = time;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSubmenuItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSubmenuItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot false keeps the returned view the item root; when attachToParent is true,
        // parent must not be null.
        View root = inflater.inflate(R.layout.item_submenu_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSubmenuItemBinding bind(@NonNull View rootView) {
        int id;
        // btvDescription is checked first, so a layout lacking it fails on the first lookup and
        // never reaches clContainer.
        missingId: {
            id = R.id.btvDescription;
            BeinTextView badge = ViewBindings.findChildViewById(rootView, id);
            if (badge == null) {
                break missingId;
            }
            id = R.id.clContainer;
            ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }
            id = R.id.tvSubmenuTitle;
            BeinTextView date = ViewBindings.findChildViewById(rootView, id);
            if (date == null) {
                break missingId;
            }
            id = R.id.ivArrow;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }
            // Repeats the btvDescription lookup on the same root, so subtitle gets the same view
            // as badge, and a change through either field shows in both.
            id = R.id.btvDescription;
            BeinTextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }
            id = R.id.ivIcon;
            ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
            if (thumbnail == null) {
                break missingId;
            }
            id = R.id.switchCompat;
            SwitchCompat time = ViewBindings.findChildViewById(rootView, id);
            if (time == null) {
                break missingId;
            }
            id = R.id.tvSubmenuLabel;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            // The root cast requires a LinearLayout; the arguments follow the constructor's field
            // order.
            return new ItemSubmenuItemBinding((LinearLayout) rootView, badge, content, date, image, subtitle, thumbnail, time, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
