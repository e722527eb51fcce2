/*
 * Gives typed access to the single image view of a poster layout. inflate adds the layout's views
 * to the caller's parent and binds against that parent, so rootView is the parent itself. bind
 * fails with the resource name of the ID when the image is not found below the given view.
 */
package com.zalvara.connect.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zalvara.connect.R;

/**
 * View binding of favorites_competition_poster.xml (generated form).
 */
public final class FavoritesCompetitionPosterBinding implements ViewBinding {
    /**
     * The parent from inflate or the view passed to bind; the layout's own views sit below it.
     */
    @NonNull
    public final View rootView;

    @NonNull
    public final ImageView ivImage;

    private FavoritesCompetitionPosterBinding(@NonNull View rootView, @NonNull ImageView ivImage) {
        this.rootView = rootView;
        this.ivImage = ivImage;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FavoritesCompetitionPosterBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Null is rejected explicitly with the message "parent", because the two-argument inflate
        // needs a parent to attach the new views to.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The new views are already attached to parent after this call, so bind runs on parent
        // rather than on the inflater's return value.
        inflater.inflate(R.layout.favorites_competition_poster, parent);
        return bind(parent);
    }

    @NonNull
    public static FavoritesCompetitionPosterBinding bind(@NonNull View rootView) {
        int id;
        // With only one lookup, a break here always means the ivImage ID was missing.
        missingId: {
            id = R.id.ivImage;
            ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }

            return new FavoritesCompetitionPosterBinding((View) rootView, ivImage);
        }
        // This converts the ID left in id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
