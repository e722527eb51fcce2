/*
 * Holds references to the views of a cast-playback control overlay whose root is a
 * PlayerChromecastControlView. The constructor is its only way in: it receives views that were
 * already found and keeps those declared below in final fields. getRoot hands back the control
 * view itself. No lookup or inflation happens here, so callers get only the references that the
 * code building the binding passed in.
 */
package com.zalvara.connect.presentation.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zalvara.connect.luigiPlayer.player.controls.TimeBarView;
import com.zalvara.connect.presentation.player.base.options.PlayerChromecastControlView;

public final class ViewPlayerChromecastControlBinding implements ViewBinding {
  @NonNull
  public final PlayerChromecastControlView rootView;

  @NonNull
  public final ImageView audioImage;

  @NonNull
  public final TextView channelTextView;

  @NonNull
  public final FrameLayout chromeCastStopView;

  @NonNull
  public final TextView currentTimeTextView;

  @NonNull
  public final TextView deviceNameTextView;

  /**
   * The only stored view declared as plain View, so callers can rely on no widget type beyond View
   * here.
   */
  @NonNull
  public final View isLiveView;

  @NonNull
  public final LinearLayout liveButton;

  @NonNull
  public final ImageView playPauseImage;

  @NonNull
  public final ImageView posterView;

  @NonNull
  public final TextView seekBackwardText;

  @NonNull
  public final TextView seekForwardText;

  @NonNull
  public final TextView subtitleTextView;

  /**
   * A project view type; the binding only holds the reference and calls nothing on it.
   */
  @NonNull
  public final TimeBarView timeBarView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView totalTimeTextView;

  public ViewPlayerChromecastControlBinding(@NonNull PlayerChromecastControlView rootView,
      @NonNull ImageView audioImage, @NonNull TextView channelTextView,
      @NonNull FrameLayout chromeCastStopView, @NonNull ImageButton exoMediaRouteButton,
      @NonNull ImageButton exoSettings, @NonNull TextView currentTimeTextView,
      @NonNull TextView deviceNameTextView, @NonNull View isLiveView,
      @NonNull LinearLayout liveButton, @NonNull FrameLayout mcvDeviceNameView,
      @NonNull FrameLayout mcvPlayVolume, @NonNull ImageView playPauseImage,
      @NonNull ImageView posterView, @NonNull FrameLayout rlMain,
      @NonNull TextView seekBackwardText, @NonNull FrameLayout seekBackwardView,
      @NonNull TextView seekForwardText, @NonNull FrameLayout seekForwardView,
      @NonNull TextView subtitleTextView, @NonNull TimeBarView timeBarView,
      @NonNull TextView titleTextView, @NonNull TextView totalTimeTextView) {
    this.rootView = rootView;
    this.audioImage = audioImage;
    this.channelTextView = channelTextView;
    this.chromeCastStopView = chromeCastStopView;
    this.currentTimeTextView = currentTimeTextView;
    this.deviceNameTextView = deviceNameTextView;
    this.isLiveView = isLiveView;
    this.liveButton = liveButton;
    this.playPauseImage = playPauseImage;
    this.posterView = posterView;
    this.seekBackwardText = seekBackwardText;
    this.seekForwardText = seekForwardText;
    this.subtitleTextView = subtitleTextView;
    this.timeBarView = timeBarView;
    this.titleTextView = titleTextView;
    this.totalTimeTextView = totalTimeTextView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the control view itself, typed as View to meet the ViewBinding contract.
    return rootView;
  }
}
