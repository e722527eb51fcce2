/*
 * Chooses a frame rate for a video surface and passes it to SurfaceFrameRates.setFrameRate on API
 * 30 and later, scaled by playback speed. The rate comes from an estimator of frame durations, or
 * from a desired rate when the estimator is not synced. updateFrameRate picks the rate and changes
 * it only past a threshold. applyFrameRate writes it when it differs from the last applied value,
 * and resetFrameRate writes zero. A surface must be set first, and a change strategy of
 * Integer.MIN_VALUE stops both applying and resetting.
 */
package range;

import util.AndroidVersion;
import app.delegate.RepositoryDelegate;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.view.Surface;
import android.view.WindowManager;

public final class VideoFrameRateTuner {
    public float appliedFrameRate;
    public boolean frameRateEnabled;
    public int frameRateChangeStrategy;
    public final FrameRateEstimator frameSampler;
    public final DisplayHelper displayListener;
    public final FadeController defaultFrameRate;
    public float desiredFrameRate;
    public float frameRate;
    public float playbackSpeed;
    public long lastFrameTimeNs;
    public long lastReleaseTimeNs;
    public long minFrameIntervalNs;
    public long maxFrameIntervalNs;
    public long sampleIntervalNs;
    public long stableSinceNs;
    public long switchTimeNs;
    public Surface surface;

    /**
     * Prefers a DisplayManager-based helper on API 17 and later and falls back to one built on
     * WindowManager. With no context the helper stays null, and defaultFrameRate is set only when
     * some helper exists. The time fields start at Long.MIN_VALUE + 1, the same value the
     * estimator's last presentation time starts with.
     */
    public VideoFrameRateTuner(Context context) {
        FrameRateEstimator estimator = new FrameRateEstimator();
        estimator.currentMatcher = new FrameDurationMatcher();
        estimator.candidateMatcher = new FrameDurationMatcher();
        estimator.lastFramePresentationTimeNs = -9223372036854775807L;
        frameSampler = estimator;
        DisplayHelper listener;
        if (context != null) {
            Context applicationContext = context.getApplicationContext();
            DisplayManager displayManager;
            if (AndroidVersion.sdkInt >= 17 && (displayManager = (DisplayManager) applicationContext.getSystemService("display")) != null) {
                listener = new UndispatchedCoroutineUtils(displayManager);
            } else {
                listener = null;
            }
            if (listener == null) {
                WindowManager windowManager = (WindowManager) applicationContext.getSystemService("window");
                listener = windowManager != null ? new RepositoryDelegate(windowManager, 21) : null;
            }
        } else {
            listener = null;
        }
        displayListener = listener;
        defaultFrameRate = displayListener != null ? FadeController.INSTANCE : null;

        desiredFrameRate = -1.0F;
        playbackSpeed = 1.0F;
        lastFrameTimeNs = -9223372036854775807L;
        lastReleaseTimeNs = -9223372036854775807L;
        frameRateChangeStrategy = 0;
    }

    public final void resetFrameRate() {
        if (AndroidVersion.sdkInt >= 30 && surface != null && frameRateChangeStrategy != Integer.MIN_VALUE) {
            if (appliedFrameRate != 0.0F) {
                appliedFrameRate = 0.0F;
                SurfaceFrameRates.setFrameRate(this.surface, 0.0F);
            }
        }
    }

    public final void updateFrameRate() {
        if (AndroidVersion.sdkInt >= 30 && surface != null) {
            FrameRateEstimator estimator = frameSampler;
            float frameRate;
            if (estimator.currentMatcher.isSynced()) {
                if (estimator.currentMatcher.isSynced()) {
                    FrameDurationMatcher matcher = estimator.currentMatcher;
                    long frameCount = matcher.matchingFrameCount;
                    // The rate is one second in nanoseconds divided by the mean matched frame
                    // duration, which uses integer division. For example, 60 frames summing
                    // 1,001,000,000 ns give a mean of 16,683,333 ns, which is about 59.94 fps.
                    frameRate = (float) (1E09 / (frameCount != 0L ? matcher.matchingFrameDurationSumNs / frameCount : 0L));
                } else {
                    frameRate = -1.0F;
                }
            } else {
                // Without a synced estimate the desired rate is used, and that rate starts at -1.
                frameRate = desiredFrameRate;
            }
            float currentFrameRate = this.frameRate;
            if (frameRate == currentFrameRate) {
                return;
            }
            if (frameRate != -1.0F && currentFrameRate != -1.0F) {
                // Once the estimate has held for at least five seconds, smaller changes are applied too.
                float threshold = estimator.currentMatcher.isSynced()
                        && (estimator.currentMatcher.isSynced() ? estimator.currentMatcher.matchingFrameDurationSumNs : -9223372036854775807L) >= 5000000000L
                        ? 0.02F : 1.0F;
                // For example, 30.0 against 29.97 differs by 0.03: the change is applied under the
                // 0.02 threshold and ignored under the 1.0 threshold.
                if (!(Math.abs(frameRate - this.frameRate) >= threshold)) {
                    return;
                }
            } else if (frameRate == -1.0F && estimator.framesWithoutSyncCount < 30) {
                // A switch to the unknown rate (-1) waits until the estimator has counted 30
                // frames without sync, so a short loss of sync keeps the previous rate.
                return;
            }
            this.frameRate = frameRate;
            applyFrameRate(false);
        }
    }

    public final void applyFrameRate(boolean browseParams) {
        if (AndroidVersion.sdkInt < 30 || surface == null || frameRateChangeStrategy == Integer.MIN_VALUE) {
            return;
        }

        float targetFrameRate = 0.0F;

        if (frameRateEnabled && frameRate != -1.0F) {
            float adjustedFrameRate = frameRate;
            // At 24 fps and playback speed 2.0 the surface is asked for 48. When the feature is
            // disabled or the rate is unknown, the target stays 0.
            targetFrameRate = adjustedFrameRate * playbackSpeed;
        }

        // Passing true forces the call even when the target equals the rate already applied.
        if (browseParams || appliedFrameRate != targetFrameRate) {
            appliedFrameRate = targetFrameRate;
            SurfaceFrameRates.setFrameRate(this.surface, targetFrameRate);
        }
    }
}
