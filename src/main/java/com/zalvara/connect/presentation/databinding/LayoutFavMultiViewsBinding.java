/*
 * Holds references to the views of a favourite competition or team row whose root is a
 * FavCompetitionAndTeamView. There is no inflate or bind here: the public constructor takes the
 * root and its seven children ready-made. Whether the references are correct therefore rests on
 * the caller.
 */
package com.zalvara.connect.presentation.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zalvara.connect.presentation.core.favorites.adapter.FavCompetitionAndTeamView;

/**
 * Binding of layout layout_fav_multi_views, merged into a FavCompetitionAndTeamView (the view
 * looks the ids up itself and builds this binding): the row and logo backgrounds, the logo, the
 * name and the two selection ticks.
 */
public final class LayoutFavMultiViewsBinding implements ViewBinding {
    @NonNull
    private final FavCompetitionAndTeamView rootView;
    @NonNull
    public final FrameLayout itemContainer;
    @NonNull
    public final FrameLayout logoContainer;
    @NonNull
    public final ImageView ivFavorite;
    @NonNull
    public final ImageView ivFavoriteNotSelected;
    @NonNull
    public final ImageView ivFavoriteSelected;
    @NonNull
    public final TextView tvName;
    /**
     * Typed plain View, so any widget may be passed for this slot.
     */
    @NonNull
    public final View viewFavoriteSpace;

    public LayoutFavMultiViewsBinding(@NonNull FavCompetitionAndTeamView rootView,
            @NonNull FrameLayout itemContainer, @NonNull FrameLayout logoContainer,
            @NonNull ImageView ivFavorite, @NonNull ImageView ivFavoriteNotSelected,
            @NonNull ImageView ivFavoriteSelected, @NonNull TextView tvName,
            @NonNull View viewFavoriteSpace) {
        this.rootView = rootView;
        this.itemContainer = itemContainer;
        this.logoContainer = logoContainer;
        this.ivFavorite = ivFavorite;
        this.ivFavoriteNotSelected = ivFavoriteNotSelected;
        this.ivFavoriteSelected = ivFavoriteSelected;
        this.tvName = tvName;
        this.viewFavoriteSpace = viewFavoriteSpace;
    }

    @Override
    @NonNull
    public FavCompetitionAndTeamView getRoot() {
        // Overrides with the narrower FavCompetitionAndTeamView return type, so callers get the
        // custom view without a cast.
        return rootView;
    }
}
