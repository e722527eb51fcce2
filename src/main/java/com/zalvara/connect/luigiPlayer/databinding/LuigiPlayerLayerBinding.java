/*
 * Wraps a FrameLayout root and the three FrameLayout children it must contain, so callers get them
 * as fields instead of repeated id lookups. The bind method checks for the chromecast, fragment
 * and options frames, in that order. The first one it cannot find stops the binding with a
 * NullPointerException that names that frame's resource id.
 */
package com.zalvara.connect.luigiPlayer.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvara.connect.apac.R;

/**
 * Binding of luigi_player_layer: the frames the player shows options, the cast view and
 * fragments in, stacked over the video.
 */
public final class LuigiPlayerLayerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout chromecastFrame;

  @NonNull
  public final FrameLayout fragmentFrame;

  @NonNull
  public final FrameLayout optionsFrame;

  private LuigiPlayerLayerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout chromecastFrame, @NonNull FrameLayout fragmentFrame,
      @NonNull FrameLayout optionsFrame) {
    this.rootView = rootView;
    this.chromecastFrame = chromecastFrame;
    this.fragmentFrame = fragmentFrame;
    this.optionsFrame = optionsFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LuigiPlayerLayerBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block while id still holds the id that
    // failed, so the code after the block can name it.
    missingId: {
      id = R.id.chromecastFrame;
      FrameLayout chromecastFrame = ViewBindings.findChildViewById(rootView, id);
      if (chromecastFrame == null) {
        break missingId;
      }

      id = R.id.fragmentFrame;
      FrameLayout fragmentFrame = ViewBindings.findChildViewById(rootView, id);
      if (fragmentFrame == null) {
        break missingId;
      }

      id = R.id.optionsFrame;
      FrameLayout optionsFrame = ViewBindings.findChildViewById(rootView, id);
      if (optionsFrame == null) {
        break missingId;
      }

      // rootView itself must be a FrameLayout, or this cast throws ClassCastException even though
      // all three children were found.
      return new LuigiPlayerLayerBinding((FrameLayout) rootView, chromecastFrame, fragmentFrame,
          optionsFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name, such as "Missing required view with ID:
    // <package>:id/optionsFrame", so a layout without the frame fails with its name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
