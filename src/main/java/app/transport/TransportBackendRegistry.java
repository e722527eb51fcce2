/*
 * Creates transport backends lazily by name and caches them in a HashMap. getBackend is
 * synchronized, so checks and inserts on the unsynchronized map happen one thread at a time.
 */
package app.transport;

import android.content.Context;

import app.layout.IncludedLayoutBinding;

import com.google.android.datatransport.cct.CctBackendFactory;

import java.util.HashMap;

public final class TransportBackendRegistry {

  public final IncludedLayoutBinding factoryLookup;

  public final HashMap backends;

  public final BackendComponents backendParams;

  public TransportBackendRegistry(
      Context applicationContext,
      BackendComponents backendParams) {
    IncludedLayoutBinding lookup = new IncludedLayoutBinding(applicationContext, 5);
    HashMap m = new HashMap();
    this.backends = m;
    this.factoryLookup = lookup;
    this.backendParams = backendParams;
  }

  public final synchronized VodAction getBackend(String backendName) {
    VodAction backend;

    if (this.backends.containsKey(backendName)) {
      backend = (VodAction) this.backends.get(backendName);
    } else {
      CctBackendFactory appContext = this.factoryLookup.getFactory(backendName);
      // When no factory exists for the name, null is returned and nothing is cached, so every
      // later call repeats the factory lookup.
      if (appContext == null) {
        backend = null;
      } else {
        BackendComponents applicationContext2 = this.backendParams;
        // Each backend request gets the shared context and both callbacks from backendParams, plus
        // its own name.
        AutoValue_BackendRequest build =
            new AutoValue_BackendRequest(
                applicationContext2.applicationContext,
                applicationContext2.wallClock,
                applicationContext2.monotonicClock,
                backendName);
        VodAction create = appContext.create(build);
        // The result is stored even if create returns null. containsKey then keeps returning that
        // null without calling the factory again.
        this.backends.put(backendName, create);
        backend = create;
      }
    }

    return backend;
  }
}
