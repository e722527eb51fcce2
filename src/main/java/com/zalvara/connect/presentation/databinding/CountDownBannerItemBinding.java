/*
 * Holds typed references to a banner's image view and three text views so callers can reach them
 * without repeated lookups. inflate adds the layout's views straight into the caller's parent and
 * then binds against that parent, so the parent becomes rootView. bind can also be called alone on
 * any view whose descendants carry the four IDs, and it fails at once, naming the first ID it
 * could not find.
 */
package com.zalvara.connect.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zalvara.connect.R;

/**
 * View binding of count_down_banner_item.xml (generated form).
 */
public final class CountDownBannerItemBinding implements ViewBinding {
    /**
     * The view the lookups ran against; after inflate this is the parent that was passed in, not a
     * view built from the layout.
     */
    @NonNull
    public final View rootView;

    @NonNull
    public final ImageView ivBannerCountDown;

    @NonNull
    public final TextView target;

    @NonNull
    public final TextView secondary;

    @NonNull
    public final TextView extra;

    private CountDownBannerItemBinding(@NonNull View rootView, @NonNull ImageView ivBannerCountDown, @NonNull TextView target, @NonNull TextView secondary, @NonNull TextView extra) {
        this.rootView = rootView;
        this.ivBannerCountDown = ivBannerCountDown;
        this.target = target;
        this.secondary = secondary;
        this.extra = extra;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CountDownBannerItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The check runs even though the parameter is marked non-null, so a null parent fails here
        // with the message "parent" instead of deeper inside the inflater.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null parent the two-argument inflate attaches the new views to it, so bind
        // works on parent; calling this twice on one parent adds a second set, and the lookups
        // return the first match they reach.
        inflater.inflate(R.layout.count_down_banner_item, parent);
        return bind(parent);
    }

    @NonNull
    public static CountDownBannerItemBinding bind(@NonNull View rootView) {
        int id;
        // Any failed lookup breaks out of this block with id still holding the ID that was absent.
        // The lookups run in field order, so if both target and extra are missing, the message
        // names target.
        missingId: {
            id = R.id.ivBannerCountDown;
            ImageView ivBannerCountDown = ViewBindings.findChildViewById(rootView, id);
            if (ivBannerCountDown == null) {
                break missingId;
            }

            id = R.id.target;
            TextView target = ViewBindings.findChildViewById(rootView, id);
            if (target == null) {
                break missingId;
            }

            id = R.id.secondary;
            TextView secondary = ViewBindings.findChildViewById(rootView, id);
            if (secondary == null) {
                break missingId;
            }

            id = R.id.extra;
            TextView extra = ViewBindings.findChildViewById(rootView, id);
            if (extra == null) {
                break missingId;
            }

            // This is reached only when all four lookups succeed, so every field of the new
            // binding is non-null.
            return new CountDownBannerItemBinding((View) rootView, ivBannerCountDown, target, secondary, extra);
        }
        // This runs only after a break. It turns the numeric ID into its resource name so the
        // message shows which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
