/*
 * Gives typed access to one account-page section: a header, a divider and a RecyclerView for its
 * rows, inside a content layout. inflate turns the layout into views, and bind resolves the four
 * required children in order. bind fails on the first missing one with a NullPointerException that
 * names it. The root itself is kept private and reached through getRoot.
 */
package com.zalvara.connect.apac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zalvara.connect.R;

/**
 * View binding of item_account (one settings section of the account page: its header, divider and menu rows), as ShowCaseAdapter, GuestAccountViewHolder and AccountMenuViewHolder use it.
 */
public final class ItemAccountBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout contentLayout;

    /**
     * The binding sets no adapter or layout manager on this list.
     */
    @NonNull
    public final RecyclerView rvMenuItems;

    @NonNull
    public final TextView tvSettingsHeader;

    @NonNull
    public final View vDivider;

    private ItemAccountBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout contentLayout,
            @NonNull RecyclerView rvMenuItems,
            @NonNull TextView tvSettingsHeader,
            @NonNull View vDivider) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.rvMenuItems = rvMenuItems;
        this.tvSettingsHeader = tvSettingsHeader;
        this.vDivider = vDivider;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAccountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Two-argument form: parent gives layout params, and the row is left unattached, as
     * RecyclerView expects of a view holder's item view.
     */
    @NonNull
    public static ItemAccountBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    @NonNull
    public static ItemAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach is forced false so only layout params come from parent; the addView below decides
        // attachment.
        View root = inflater.inflate(R.layout.item_account, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAccountBinding bind(@NonNull View rootView) {
        int id;
        // Checks run contentLayout, rvMenuItems, tvSettingsHeader, vDivider in that order. id
        // tracks the current one, so if rvMenuItems is absent the message names rvMenuItems even
        // when later views are missing too.
        missingId: {
            id = R.id.contentLayout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }
            id = R.id.rvMenuItems;
            RecyclerView rvMenuItems = ViewBindings.findChildViewById(rootView, id);
            if (rvMenuItems == null) {
                break missingId;
            }
            id = R.id.tvSettingsHeader;
            TextView tvSettingsHeader = ViewBindings.findChildViewById(rootView, id);
            if (tvSettingsHeader == null) {
                break missingId;
            }
            id = R.id.vDivider;
            View vDivider = ViewBindings.findChildViewById(rootView, id);
            if (vDivider == null) {
                break missingId;
            }
            // The cast requires rootView to be the layout's LinearLayout root.
            return new ItemAccountBinding((LinearLayout) rootView, contentLayout, rvMenuItems, tvSettingsHeader, vDivider);
        }
        // getResourceName renders the id as package:id/name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
