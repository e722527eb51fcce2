/*
 * Derives a media position from SystemClock.elapsedRealtime. start records a realtime base, and
 * getPositionUs adds the time elapsed since then, scaled by the playback parameters, to
 * positionOffsetUs. resetPosition and setPlaybackParameters rebase that offset. Until start is
 * called, the position stays fixed at the offset.
 */
package media.clock;

import app.player.listener.PlaybackParameters2;

import android.os.SystemClock;

public final class StandaloneClock implements MediaClock {
  public final SystemHandlerWrapperFactory clock;
  public boolean started;
  public long positionOffsetUs;
  public long startRealtimeMs;
  public PlaybackParameters2 playbackParameters;

  public StandaloneClock(SystemHandlerWrapperFactory clock) {
    super();
    this.clock = clock;
    this.playbackParameters = PlaybackParameters2.DEFAULT;
  }

  public final void resetPosition(long positionUs) {
    this.positionOffsetUs = positionUs;
    if (this.started) {
      ((SystemHandlerWrapperFactory)this.clock).getClass();
      this.startRealtimeMs = SystemClock.elapsedRealtime();
    }
  }

  public final void start() {
    if (!this.started) {
      ((SystemHandlerWrapperFactory)this.clock).getClass();
      this.startRealtimeMs = SystemClock.elapsedRealtime();
      this.started = true;
    }
  }

  @Override
  public final PlaybackParameters2 getPlaybackParameters() {
    return this.playbackParameters;
  }

  @Override
  public final long getPositionUs() {
    long positionUs = this.positionOffsetUs;
    if (this.started) {
      ((SystemHandlerWrapperFactory)this.clock).getClass();
      // This difference is in milliseconds. At speed 1.0 it goes through AndroidVersion.msToUs;
      // otherwise it is multiplied by scaledUsPerMs truncated to long, so 250 ms at scaledUsPerMs
      // 2000 adds 500000.
      long nowUs = SystemClock.elapsedRealtime() - this.startRealtimeMs;
      PlaybackParameters2 params = this.playbackParameters;
      if (params.speed == 1.0f) {
        nowUs = AndroidVersion.msToUs((long)nowUs);
      } else {
        nowUs *= (long)params.scaledUsPerMs;
      }
      positionUs += nowUs;
    }
    return positionUs;
  }

  @Override
  public final void setPlaybackParameters(PlaybackParameters2 playbackParameters) {
    // Folding the elapsed time into the offset first keeps time already played at the old speed
    // from being rescaled by the new speed.
    if (this.started) {
      this.resetPosition(this.getPositionUs());
    }
    this.playbackParameters = playbackParameters;
  }
}
