/*
 * Static wrappers around Android window-insets and location APIs. Each method builds an insets
 * animation or its bounds, sets the system-bar behavior on a controller, or asks for a single
 * location fix. No state is kept between calls.
 */
package app.player.callbacks;

import android.graphics.Insets;
import android.location.LocationManager;
import android.view.WindowInsetsAnimation;
import android.view.WindowInsetsController;
import android.view.animation.Interpolator;

import java.util.concurrent.Executor;
import java.util.function.Consumer;

public abstract class PlatformCompat {

    public static void noop() { }

    public static WindowInsetsAnimation createInsetsAnimation(
            int typeMask, Interpolator interpolator, long durationMillis) {
        return new WindowInsetsAnimation(typeMask, interpolator, durationMillis);
    }

    public static WindowInsetsAnimation.Bounds createBounds(
            android.graphics.Insets lowerBound, android.graphics.Insets upperBound) {
        return new WindowInsetsAnimation.Bounds(lowerBound, upperBound);
    }

    public static void applySystemBarsBehavior(WindowInsetsController controller) {
        // With this behavior, hidden system bars come back only for a short time after a swipe
        // from the screen edge.
        controller.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
    }

    public static void requestCurrentLocation(
            LocationManager locationManager,
            String provider,
            Executor executor,
            Consumer<android.location.Location> consumer) {
        // The null argument is the cancellation signal, so a request started here cannot be
        // cancelled. The consumer runs on the given executor.
        locationManager.getCurrentLocation(provider, null, executor, consumer);
    }
}
