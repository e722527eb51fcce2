/*
 * Holds the player login view with its bottom sheet, two MaterialButtons and two texts, typed so
 * getRoot returns the PlayerLoginView without a cast. The public constructor only stores the views
 * passed to it; no lookup or null check happens here.
 */
package com.zalvara.connect.presentation.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.zalvara.connect.presentation.player.base.options.PlayerLoginView;
import com.zalvara.connect.presentation.utils.custom_views.BeinBottomSheet;

/**
 * Binding of player_login_view (merge root). The view looks its children up itself and constructs this
 * with them.
 */
public final class PlayerLoginViewBinding implements ViewBinding {
  @NonNull
  private final PlayerLoginView rootView;

  @NonNull
  public final BeinBottomSheet beinBottomSheet;

  @NonNull
  public final MaterialButton closeButton;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final MaterialButton loginButton;

  @NonNull
  public final TextView title;

  /**
   * closeButton and loginButton share the MaterialButton type, and messageText and title share
   * TextView, so swapped arguments in either pair still compile. Pass them in the order the
   * parameters are declared.
   */
  public PlayerLoginViewBinding(@NonNull PlayerLoginView rootView,
      @NonNull BeinBottomSheet beinBottomSheet,
      @NonNull MaterialButton closeButton,
      @NonNull TextView messageText,
      @NonNull MaterialButton loginButton,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.beinBottomSheet = beinBottomSheet;
    this.closeButton = closeButton;
    this.messageText = messageText;
    this.loginButton = loginButton;
    this.title = title;
  }

  @Override
  @NonNull
  public PlayerLoginView getRoot() {
    return rootView;
  }
}
