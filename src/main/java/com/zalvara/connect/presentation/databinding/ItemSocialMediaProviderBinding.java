/*
 * Inflates or wraps item_social_media_provider and exposes the card root, a logo image and a title
 * text under the field names eventHelper, handler and state. Both inflate overloads end in bind.
 * bind looks up ivLogo and tvTitle among the card's children and throws with the resource name of
 * the first missing id.
 */
package com.zalvara.connect.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zalvara.connect.R;

/**
 * View binding of item_social_media_provider (one sign-up provider card: logo and title; the card, whose id is handler, is the click target), named as SocialMediaAdapter reads them.
 */
public final class ItemSocialMediaProviderBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final ImageView eventHelper;

    @NonNull
    public final CardView handler;

    @NonNull
    public final TextView state;

    private ItemSocialMediaProviderBinding(@NonNull CardView rootView,
            @NonNull ImageView eventHelper,
            @NonNull TextView state) {
        this.rootView = rootView;
        this.eventHelper = eventHelper;
        // handler and rootView are the same CardView object, so listeners or state set on either
        // affect both.
        this.handler = rootView;
        this.state = state;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSocialMediaProviderBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent gives no layout params and no attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSocialMediaProviderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The view is inflated unattached, so bind receives the card root. Attaching happens next
        // only on request and needs a non-null parent.
        View root = inflater.inflate(R.layout.item_social_media_provider, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSocialMediaProviderBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.ivLogo;
            // Field names differ from layout ids: eventHelper comes from ivLogo and state from
            // tvTitle, so search the layout by id, not by field name.
            ImageView eventHelper = ViewBindings.findChildViewById(rootView, id);
            if (eventHelper == null) {
                break missingId;
            }
            id = R.id.tvTitle;
            TextView state = ViewBindings.findChildViewById(rootView, id);
            if (state == null) {
                break missingId;
            }
            // The cast requires the layout root to be a CardView.
            return new ItemSocialMediaProviderBinding((CardView) rootView, eventHelper, state);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
