/*
 * Binds one card layout: three text views, an image view and a switch, with the card root also
 * exposed as cvCommunication. Two construction paths exist: bind looks the children up below the
 * root, and callers may instead find the views themselves and use the public constructor. The
 * lookup IDs differ from the field names, so the mapping inside bind is the only link between the
 * layout and the fields. Any missing ID stops bind with that ID's resource name.
 */
package com.zalvara.connect.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import com.zalvara.connect.R;
import com.zalvara.connect.presentation.utils.custom_views.BeinTextView;

/**
 * View binding of item_communication (one communication preference card: header, body, language label, action icon
 * and switch), named as CommunicationAdapter and CommunicationViewHolder read them. CommunicationAdapter looks the
 * views up itself and builds the binding with the public constructor (its last argument is the layout's kind, 1).
 */
public final class ItemCommunicationBinding implements ViewBinding {
    @NonNull
    private final MaterialCardView rootView;

    /**
     * bind fills this from the view with ID btvDescription, not from an ID of the same name.
     */
    @NonNull
    public final BeinTextView btnLanguageHelper;

    /**
     * This comes from the view with ID btvDetail.
     */
    @NonNull
    public final BeinTextView tvBody;

    @NonNull
    public final BeinTextView tvHeader;

    /**
     * This is not a separate child; bind passes the root itself cast to MaterialCardView, so it is
     * always the same object as rootView.
     */
    @NonNull
    public final MaterialCardView cvCommunication;

    @NonNull
    public final ImageView ivAction;

    @NonNull
    public final SwitchCompat swItem;

    /**
     * Unlike the lookup path, this constructor does no checks, so callers building the binding by
     * hand are responsible for passing the right views.
     */
    public ItemCommunicationBinding(@NonNull MaterialCardView rootView,
            @NonNull BeinTextView btnLanguageHelper,
            @NonNull BeinTextView tvBody,
            @NonNull BeinTextView tvHeader,
            @NonNull MaterialCardView cvCommunication,
            @NonNull ImageView ivAction,
            @NonNull SwitchCompat swItem,
            int kind) {
        this.rootView = rootView;
        this.btnLanguageHelper = btnLanguageHelper;
        this.tvBody = tvBody;
        this.tvHeader = tvHeader;
        this.cvCommunication = cvCommunication;
        this.ivAction = ivAction;
        this.swItem = swItem;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCommunicationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCommunicationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false returns the card root for bind; when attachToParent is
        // true, parent must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.item_communication, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCommunicationBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The field-to-ID mapping is btnLanguageHelper to btvDescription, tvBody to btvDetail,
            // tvHeader to btvHeader, ivAction to ivArrow and swItem to switchCompat; lookups stop
            // at the first absent ID in that order.
            id = R.id.btvDescription;
            BeinTextView btnLanguageHelper = ViewBindings.findChildViewById(rootView, id);
            if (btnLanguageHelper == null) {
                break missingId;
            }
            id = R.id.btvDetail;
            BeinTextView tvBody = ViewBindings.findChildViewById(rootView, id);
            if (tvBody == null) {
                break missingId;
            }
            id = R.id.btvHeader;
            BeinTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
            if (tvHeader == null) {
                break missingId;
            }
            // The root is cast before the last two lookups, so a root that is not a
            // MaterialCardView throws ClassCastException here, even if ivArrow or switchCompat is
            // also missing.
            MaterialCardView cvCommunication = (MaterialCardView) rootView;
            id = R.id.ivArrow;
            ImageView ivAction = ViewBindings.findChildViewById(rootView, id);
            if (ivAction == null) {
                break missingId;
            }
            id = R.id.switchCompat;
            SwitchCompat swItem = ViewBindings.findChildViewById(rootView, id);
            if (swItem == null) {
                break missingId;
            }
            // This runs only after every lookup has succeeded, and cvCommunication and rootView
            // receive the same cast root.
            return new ItemCommunicationBinding((MaterialCardView) rootView, btnLanguageHelper, tvBody, tvHeader,
                    cvCommunication, ivAction, swItem, 1);
        }
        // This is reached only through a break; the ID left in id becomes its resource name in the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
