/*
 * Provider whose every get call returns a fresh CloseableRegistry, never a shared one.
 */
package app.di;

import app.viewmodel.CloseableRegistry;

public final class CloseableRegistryProvider implements provision.Provider {

    @Override
    public Object get() {
        return new CloseableRegistry();
    }
}
