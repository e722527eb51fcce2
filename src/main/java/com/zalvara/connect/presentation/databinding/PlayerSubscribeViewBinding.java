/*
 * Holds the player subscribe view with its bottom sheet, close and subscribe buttons, message and
 * title, typed so getRoot returns the PlayerSubscribeView itself. The public constructor stores
 * the given views as they are, with no lookup or null check of its own.
 */
package com.zalvara.connect.presentation.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.zalvara.connect.presentation.player.base.options.PlayerSubscribeView;
import com.zalvara.connect.presentation.utils.custom_views.BeinBottomSheet;

/**
 * Binding of player_subscribe_view (merge root). The view looks its children up itself and constructs this
 * with them.
 */
public final class PlayerSubscribeViewBinding implements ViewBinding {
  @NonNull
  private final PlayerSubscribeView rootView;

  @NonNull
  public final BeinBottomSheet beinBottomSheet;

  @NonNull
  public final MaterialButton closeButton;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView title;

  @NonNull
  public final MaterialButton subscribeButton;

  /**
   * closeButton and subscribeButton are both MaterialButton, and messageText and title are both
   * TextView, so swapping either pair still compiles. The parameter order differs from the login
   * binding, so match it here.
   */
  public PlayerSubscribeViewBinding(@NonNull PlayerSubscribeView rootView,
      @NonNull BeinBottomSheet beinBottomSheet,
      @NonNull MaterialButton closeButton,
      @NonNull TextView messageText,
      @NonNull TextView title,
      @NonNull MaterialButton subscribeButton) {
    this.rootView = rootView;
    this.beinBottomSheet = beinBottomSheet;
    this.closeButton = closeButton;
    this.messageText = messageText;
    this.title = title;
    this.subscribeButton = subscribeButton;
  }

  @Override
  @NonNull
  public PlayerSubscribeView getRoot() {
    return rootView;
  }
}
