/*
 * An immutable holder for the application context and two BiometricAuthCallback values kept as
 * wallClock and monotonicClock. TransportBackendRegistry copies all three, together with a backend
 * name, into each backend request.
 */
package app.transport;

import android.content.Context;

import app.biometric.BiometricAuthCallback;

public final class BackendComponents {
  public final Context applicationContext;

  public final BiometricAuthCallback wallClock;

  public final BiometricAuthCallback monotonicClock;

  public BackendComponents(
      Context applicationContext,
      BiometricAuthCallback wallClock,
      BiometricAuthCallback monotonicClock) {
    this.applicationContext = applicationContext;
    this.wallClock = wallClock;
    this.monotonicClock = monotonicClock;
  }
}
