/*
 * Holds the chromecast selector view with its bottom sheet, cast view, recycler view and title
 * text, typed so getRoot returns the PlayerChromecastSelectorView itself without a cast. Nothing
 * is looked up here: the public constructor stores the views it is given, and the annotations only
 * declare that none should be null.
 */
package com.zalvara.connect.presentation.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalvara.connect.presentation.player.base.options.PlayerChromecastSelectorView;
import com.zalvara.connect.presentation.utils.custom_views.BeinBottomSheet;

/**
 * Binding of player_chromecast_selector_view (merge root). The view looks its children up itself
 * and constructs this with them.
 */
public final class PlayerChromecastSelectorViewBinding implements ViewBinding {
  @NonNull
  private final PlayerChromecastSelectorView rootView;

  @NonNull
  public final BeinBottomSheet beinBottomSheet;

  @NonNull
  public final View castView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textTitle;

  /**
   * References are stored exactly as passed, with no search or check, so the caller decides which
   * child fills each field.
   */
  public PlayerChromecastSelectorViewBinding(@NonNull PlayerChromecastSelectorView rootView,
      @NonNull BeinBottomSheet beinBottomSheet, @NonNull View castView,
      @NonNull RecyclerView recyclerView, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.beinBottomSheet = beinBottomSheet;
    this.castView = castView;
    this.recyclerView = recyclerView;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public PlayerChromecastSelectorView getRoot() {
    return rootView;
  }
}
