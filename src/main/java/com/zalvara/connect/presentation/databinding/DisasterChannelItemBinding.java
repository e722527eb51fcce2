/*
 * Binds a row of seven views (a logo image, three text views, a frame, a progress bar and an image
 * button) to typed fields. inflate merges the row's views into the caller's parent and binds
 * against that parent, so the parent itself becomes rootView. bind looks up each ID in a fixed
 * order below the given view and stops at the first one it cannot find, throwing with that ID's
 * resource name. Each found view must also match its field's type, or the assignment from the
 * generic lookup throws ClassCastException.
 */
package com.zalvara.connect.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zalvara.connect.R;

/**
 * View binding of disaster_channel_item.xml (generated form).
 */
public final class DisasterChannelItemBinding implements ViewBinding {
    /**
     * This is the parent passed to inflate, or whatever view was handed to bind, not a root
     * created from the layout.
     */
    @NonNull
    public final View rootView;

    @NonNull
    public final ImageView ivChannelLogo;

    @NonNull
    public final TextView tvChannelName;

    @NonNull
    public final TextView tvDisasterDesc;

    @NonNull
    public final FrameLayout grNoNe;

    @NonNull
    public final TextView programTimeInfo;

    @NonNull
    public final ProgressBar prgsRemain;

    @NonNull
    public final ImageButton btnWatch;

    private DisasterChannelItemBinding(@NonNull View rootView, @NonNull ImageView ivChannelLogo, @NonNull TextView tvChannelName, @NonNull TextView tvDisasterDesc, @NonNull FrameLayout grNoNe, @NonNull TextView programTimeInfo, @NonNull ProgressBar prgsRemain, @NonNull ImageButton btnWatch) {
        this.rootView = rootView;
        this.ivChannelLogo = ivChannelLogo;
        this.tvChannelName = tvChannelName;
        this.tvDisasterDesc = tvDisasterDesc;
        this.grNoNe = grNoNe;
        this.programTimeInfo = programTimeInfo;
        this.prgsRemain = prgsRemain;
        this.btnWatch = btnWatch;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static DisasterChannelItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // A null parent is rejected with the message "parent" even though the parameter is
        // annotated non-null, because the inflater would otherwise have nowhere to attach the
        // views.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Attaching happens inside this call because the two-argument form attaches whenever the
        // root is non-null; the return value is not needed, since bind searches parent.
        inflater.inflate(R.layout.disaster_channel_item, parent);
        return bind(parent);
    }

    @NonNull
    public static DisasterChannelItemBinding bind(@NonNull View rootView) {
        int id;
        // The lookup order here sets which ID is reported: with both tvChannelName and btnWatch
        // absent, id still holds tvChannelName's ID when the break leaves the block.
        missingId: {
            id = R.id.ivChannelLogo;
            ImageView ivChannelLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivChannelLogo == null) {
                break missingId;
            }

            id = R.id.tvChannelName;
            TextView tvChannelName = ViewBindings.findChildViewById(rootView, id);
            if (tvChannelName == null) {
                break missingId;
            }

            id = R.id.tvDisasterDesc;
            TextView tvDisasterDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDisasterDesc == null) {
                break missingId;
            }

            id = R.id.grNoNe;
            FrameLayout grNoNe = ViewBindings.findChildViewById(rootView, id);
            if (grNoNe == null) {
                break missingId;
            }

            id = R.id.programTimeInfo;
            TextView programTimeInfo = ViewBindings.findChildViewById(rootView, id);
            if (programTimeInfo == null) {
                break missingId;
            }

            id = R.id.prgsRemain;
            // The lookup is generic, so a view with this ID that is not a ProgressBar fails with
            // ClassCastException here rather than reaching the break.
            ProgressBar prgsRemain = ViewBindings.findChildViewById(rootView, id);
            if (prgsRemain == null) {
                break missingId;
            }

            id = R.id.btnWatch;
            ImageButton btnWatch = ViewBindings.findChildViewById(rootView, id);
            if (btnWatch == null) {
                break missingId;
            }

            // This is reached only when all seven lookups succeed, so none of the binding's fields
            // is null.
            return new DisasterChannelItemBinding((View) rootView, ivChannelLogo, tvChannelName, tvDisasterDesc, grNoNe, programTimeInfo, prgsRemain, btnWatch);
        }
        // This is reached only through a break; getResourceName converts the ID that was left in
        // id into a readable name for the exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
