/*
 * Binds the player's views, by id, to typed fields. inflate adds the layout's views to the given
 * parent and then binds the parent as the root. bind looks up thirteen views in a fixed order and
 * builds a nested LuigiPlayerLayerBinding from the playerLayer view. The first id it cannot find
 * stops the binding with a NullPointerException that names that id, so either every field is set
 * or no binding is returned.
 */
package com.zalvara.connect.luigiPlayer.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.SubtitleView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvara.connect.apac.R;
import com.zalvara.connect.luigiPlayer.player.controls.PlayerControlsView;

import tv.anypoint.flower.android.sdk.api.FlowerAdView;

/**
 * Binding of luigi_player_view, a merge layout inflated into the PlayerView itself.
 */
public final class LuigiPlayerViewBinding implements ViewBinding {
  /**
   * The view given to bind. After inflate it is the parent ViewGroup, which can hold other
   * children besides these.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout aspectRatioView;

  @NonNull
  public final ProgressBar bufferingView;

  @NonNull
  public final FrameLayout extraViews;

  @NonNull
  public final FlowerAdView flowerAdView;

  @NonNull
  public final FrameLayout infoFrame;

  @NonNull
  public final PlayerControlsView playerControlsView;

  /**
   * A nested binding, not a view. Its three frames are reached through it, and its getRoot()
   * returns the playerLayer frame itself.
   */
  @NonNull
  public final LuigiPlayerLayerBinding playerLayer;

  @NonNull
  public final ConstraintLayout playerLayout;

  @NonNull
  public final FrameLayout posterFrame;

  @NonNull
  public final View shutterView;

  @NonNull
  public final SubtitleView subtitleView;

  @NonNull
  public final FrameLayout videoDetailFrame;

  @NonNull
  public final SurfaceView videoSurfaceView;

  private LuigiPlayerViewBinding(@NonNull View rootView, @NonNull FrameLayout aspectRatioView,
      @NonNull ProgressBar bufferingView, @NonNull FrameLayout extraViews,
      @NonNull FlowerAdView flowerAdView, @NonNull FrameLayout infoFrame,
      @NonNull PlayerControlsView playerControlsView, @NonNull LuigiPlayerLayerBinding playerLayer,
      @NonNull ConstraintLayout playerLayout, @NonNull FrameLayout posterFrame,
      @NonNull View shutterView, @NonNull SubtitleView subtitleView,
      @NonNull FrameLayout videoDetailFrame, @NonNull SurfaceView videoSurfaceView) {
    this.rootView = rootView;
    this.aspectRatioView = aspectRatioView;
    this.bufferingView = bufferingView;
    this.extraViews = extraViews;
    this.flowerAdView = flowerAdView;
    this.infoFrame = infoFrame;
    this.playerControlsView = playerControlsView;
    this.playerLayer = playerLayer;
    this.playerLayout = playerLayout;
    this.posterFrame = posterFrame;
    this.shutterView = shutterView;
    this.subtitleView = subtitleView;
    this.videoDetailFrame = videoDetailFrame;
    this.videoSurfaceView = videoSurfaceView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LuigiPlayerViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at run time, so a null parent fails here with a
    // clear message instead of deep inside inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, the two-argument inflate attaches the inflated views to it. The
    // search then starts from parent, so it looks among all of the parent's descendants, not just
    // this layout's views.
    inflater.inflate(R.layout.luigi_player_view, parent);
    return bind(parent);
  }

  @NonNull
  public static LuigiPlayerViewBinding bind(@NonNull View rootView) {
    int id;
    // The lookups below fail fast. Each break leaves id set to the view that was not found, for
    // the message after the block.
    missingId: {
      id = R.id.aspectRatioView;
      FrameLayout aspectRatioView = ViewBindings.findChildViewById(rootView, id);
      if (aspectRatioView == null) {
        break missingId;
      }

      id = R.id.bufferingView;
      ProgressBar bufferingView = ViewBindings.findChildViewById(rootView, id);
      if (bufferingView == null) {
        break missingId;
      }

      id = R.id.extraViews;
      FrameLayout extraViews = ViewBindings.findChildViewById(rootView, id);
      if (extraViews == null) {
        break missingId;
      }

      id = R.id.flowerAdView;
      FlowerAdView flowerAdView = ViewBindings.findChildViewById(rootView, id);
      if (flowerAdView == null) {
        break missingId;
      }

      id = R.id.infoFrame;
      FrameLayout infoFrame = ViewBindings.findChildViewById(rootView, id);
      if (infoFrame == null) {
        break missingId;
      }

      id = R.id.playerControlsView;
      PlayerControlsView playerControlsView = ViewBindings.findChildViewById(rootView, id);
      if (playerControlsView == null) {
        break missingId;
      }

      id = R.id.playerLayer;
      // Found as a plain View because only its nested binding is kept. Its own type is checked by
      // the cast inside LuigiPlayerLayerBinding.bind.
      View playerLayer = ViewBindings.findChildViewById(rootView, id);
      if (playerLayer == null) {
        break missingId;
      }
      // Can throw on its own, with that binding's message, if one of its three frames is missing.
      // In that case the views after playerLayer are never checked.
      LuigiPlayerLayerBinding binding_playerLayer = LuigiPlayerLayerBinding.bind(playerLayer);

      id = R.id.playerLayout;
      ConstraintLayout playerLayout = ViewBindings.findChildViewById(rootView, id);
      if (playerLayout == null) {
        break missingId;
      }

      id = R.id.posterFrame;
      FrameLayout posterFrame = ViewBindings.findChildViewById(rootView, id);
      if (posterFrame == null) {
        break missingId;
      }

      id = R.id.shutterView;
      View shutterView = ViewBindings.findChildViewById(rootView, id);
      if (shutterView == null) {
        break missingId;
      }

      id = R.id.subtitleView;
      SubtitleView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.videoDetailFrame;
      FrameLayout videoDetailFrame = ViewBindings.findChildViewById(rootView, id);
      if (videoDetailFrame == null) {
        break missingId;
      }

      id = R.id.videoSurfaceView;
      SurfaceView videoSurfaceView = ViewBindings.findChildViewById(rootView, id);
      if (videoSurfaceView == null) {
        break missingId;
      }

      // The arguments must stay in the constructor's parameter order. Six of them are
      // FrameLayouts, so swapping two of them would still compile but would bind the wrong frame
      // to the field.
      return new LuigiPlayerViewBinding(rootView, aspectRatioView, bufferingView, extraViews,
          flowerAdView, infoFrame, playerControlsView, binding_playerLayer, playerLayout,
          posterFrame, shutterView, subtitleView, videoDetailFrame, videoSurfaceView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only when some lookup above returned null. The message gives the full resource name
    // of the first missing view, such as "Missing required view with ID:
    // <package>:id/videoSurfaceView".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
