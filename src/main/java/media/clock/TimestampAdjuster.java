/*
 * Moves stream timestamps into a shared timebase by adding timestampOffsetUs. The first
 * adjustTimestamp call fixes that offset, unless reset was given Long.MAX_VALUE, which sets it to
 * 0. Every method synchronizes on the instance. waitUntilInitialized blocks on the instance's
 * monitor until adjustTimestamp sets the offset and calls notifyAll.
 */
package media.clock;

/** Provides thread-safe access to timestamps in a shared timebase. */
public final class TimestampAdjuster {

  public final ThreadLocal<Long> pendingTimestamp = new ThreadLocal<>();
  public long firstSampleUs;
  public long timestampOffsetUs;
  public long lastUnadjustedTimestampUs;

  /**
   * @param firstSampleTimestampUs The desired value of the first adjusted timestamp, or {@link
   *     Long#MAX_VALUE} if timestamps should not be offset.
   */
  public TimestampAdjuster(long firstSampleTimestampUs) {

    reset(firstSampleTimestampUs);
  }

  /**
   * Offsets a timestamp, initializing the offset from the first call if needed.
   *
   * @param timeUs The timestamp to adjust, in microseconds.
   * @return The adjusted timestamp.
   */
  public synchronized long adjustTimestamp(long timeUs) {
    if (timeUs == -9223372036854775807L) {
      return -9223372036854775807L;
    }
    if (!this.isInitialized()) {
      long sample = this.firstSampleUs;
      // In this mode the first sample time is the value this thread stored through
      // waitUntilInitialized; if none was stored, getClass throws a NullPointerException.
      if (sample == 9223372036854775806L) {
        Long l = this.pendingTimestamp.get();
        l.getClass();
        sample = (long)l.longValue();
      }
      // Example: a target of 0 and a first timeUs of 5000 give an offset of -5000, so a later 6000
      // maps to 1000.
      this.timestampOffsetUs = sample - timeUs;
      this.notifyAll();
    }
    this.lastUnadjustedTimestampUs = timeUs;
    return this.timestampOffsetUs + timeUs;
  }

  public synchronized long adjust90kHzTimestamp(long pts90Khz) {
    long adjusted;
    if (pts90Khz == -9223372036854775807L) {
      return -9223372036854775807L;
    }
    long lastUs = this.lastUnadjustedTimestampUs;
    if (lastUs != -9223372036854775807L) {
      long last90Khz = lastUs * 90000L / 1000000L;
      // The 90 kHz value repeats every 2^33 ticks, so this picks the candidate in the period
      // before or after last90Khz, whichever lies nearer. Example: a last90Khz of 100 gives
      // wrapAround 0, so a pts of 50 yields the candidates 50 minus 2^33 and 50, and 50 is chosen.
      long wrapAround = (0x1_0000_0000L + last90Khz) / 0x2_0000_0000L;
      long closestBefore = (wrapAround - 1) * 0x2_0000_0000L + pts90Khz;
      long closestAfter = pts90Khz + wrapAround * 0x2_0000_0000L;
      adjusted = Math.abs(closestBefore - last90Khz) < Math.abs(closestAfter - last90Khz) ? closestBefore : closestAfter;
    } else {
      adjusted = pts90Khz;
    }
    return this.adjustTimestamp(adjusted * 1000000L / 90000L);
  }

  public synchronized long getFirstSampleUs() {
    long sample = this.firstSampleUs;
    if (sample != Long.MAX_VALUE) {
      if (sample != 9223372036854775806L) {
        return sample;
      }
    }
    return -9223372036854775807L;
  }

  public synchronized boolean isInitialized() {
    return this.timestampOffsetUs != -9223372036854775807L;
  }

  public synchronized void reset(long firstSampleTimestampUs) {
    this.firstSampleUs = firstSampleTimestampUs;
    // Long.MAX_VALUE means no offsetting, so the adjuster counts as initialized with an offset of
    // 0; any other value leaves the offset unset until the first adjustTimestamp.
    this.timestampOffsetUs = firstSampleTimestampUs == Long.MAX_VALUE ? 0 : -9223372036854775807L;
    this.lastUnadjustedTimestampUs = -9223372036854775807L;
  }

  public synchronized void waitUntilInitialized(long timestampBeforeSubSampleCompensationUs, boolean forceResetIfInitialized) throws InterruptedException {
    Assertions.checkState(this.firstSampleUs == 9223372036854775806L);
    if (this.isInitialized()) {
      return;
    }
    // With this flag set the call returns without waiting and stores the timestamp for this
    // thread's next adjustTimestamp to use as the first sample.
    if (forceResetIfInitialized) {
      this.pendingTimestamp.set(timestampBeforeSubSampleCompensationUs);
      return;
    }
    while (!this.isInitialized()) {
      this.wait();
    }
  }
}
