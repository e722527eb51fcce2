/*
 * Holds a free-preview panel's root, its login and subscribe buttons and an optional back button;
 * it has no inflate or bind, so the caller supplies every view.
 */
package com.zalvara.connect.presentation.databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Binding of info_view_free_preview. FreePreviewInfoView looks its children up itself and
 * constructs this with them; the back button is optional.
 */
public final class InfoViewFreePreviewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * This may be null, so callers must check it before setting listeners or visibility.
   */
  @Nullable
  public final ImageButton backButton;

  @NonNull
  public final MaterialButton btnLogin;

  @NonNull
  public final MaterialButton btnSubscribe;

  /**
   * The constructor is public, unlike the ones in the lookup-based bindings, and it stores its
   * arguments without any checks.
   */
  public InfoViewFreePreviewBinding(@NonNull View rootView, @Nullable ImageButton backButton,
      @NonNull MaterialButton btnLogin, @NonNull MaterialButton btnSubscribe) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.btnLogin = btnLogin;
    this.btnSubscribe = btnSubscribe;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
