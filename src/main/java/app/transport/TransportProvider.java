/*
 * A provider that builds a TransportBackendRegistry for caseIndex 0 and a SQLiteEventStore for any
 * other index, with a new object on each get. Both branches cast innerProvider to ModuleProvider,
 * so any other ObjectProvider throws ClassCastException.
 */
package app.transport;

import android.content.Context;

import app.biometric.BiometricAuthCallback;
import app.di.providers.ObjectProvider;
import app.di.providers.Provider;
import app.transport.storage.DatabaseHelper;
import app.transport.storage.EventStoreConfig;
import app.transport.storage.SQLiteEventStore;

public final class TransportProvider implements ObjectProvider {

    public final int caseIndex;

    public final ObjectProvider innerProvider;

    public final Provider configProvider;

    public TransportProvider(ObjectProvider innerProvider, Provider configProvider, int caseIndex) {
        this.caseIndex = caseIndex;
        this.innerProvider = innerProvider;
        this.configProvider = configProvider;
    }

    @Override
    public final Object get() {
        switch (caseIndex) {
            case 0:
                {
                    // Here innerProvider must be the ModuleProvider that holds the Context
                    // directly. configProvider must be one with caseIndex 0, so that its get
                    // yields BackendComponents.
                    Context context = (Context) ((ModuleProvider) innerProvider).owner;
                    return new TransportBackendRegistry(
                            context,
                            (BackendComponents) ((ModuleProvider) configProvider).get()
                    );
                }
            default:
                {
                    // New callbacks are built with the same arguments as in ModuleProvider case 0.
                    BiometricAuthCallback biometricAuthCallback =
                            new BiometricAuthCallback(18);
                    BiometricAuthCallback biometricAuthCallback2 =
                            new BiometricAuthCallback(17);
                    // innerProvider must produce a DatabaseHelper, as ModuleProvider caseIndex 2
                    // does. configProvider is passed to the store as it is, not called as in
                    // branch 0.
                    return new SQLiteEventStore(
                            biometricAuthCallback,
                            biometricAuthCallback2,
                            EventStoreConfig.DEFAULT,
                            (DatabaseHelper) ((ModuleProvider) innerProvider).get(),
                            configProvider
                    );
                }
        }
    }
}
