package com.zalvara.connect.presentation.databinding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zalvara.connect.presentation.core.favorites.adapter.FavCompetitionAndTeamBottomView;

/**
 * Binding of layout layout_fav_included_views, merged into a FavCompetitionAndTeamBottomView (the
 * view looks the ids up itself and builds this binding): the logo of a picked favourite.
 */
public final class LayoutFavIncludedViewsBinding implements ViewBinding {
    @NonNull
    private final FavCompetitionAndTeamBottomView rootView;
    @NonNull
    public final ImageView ivFavorite;

    public LayoutFavIncludedViewsBinding(@NonNull FavCompetitionAndTeamBottomView rootView,
            @NonNull ImageView ivFavorite) {
        this.rootView = rootView;
        this.ivFavorite = ivFavorite;
    }

    @Override
    @NonNull
    public FavCompetitionAndTeamBottomView getRoot() {
        return rootView;
    }
}
