/*
 * Captures a StartupConfigManager and, on invoke, hands it to one of two static accessors chosen
 * by the id.
 */
package tv.anypoint.flower.sdk.core.common;

import kotlin.jvm.functions.Function0;

public final class ContainerLifecycleSupplier implements Function0 {
    public final int id;
    public final StartupConfigManager manager;

    public ContainerLifecycleSupplier(StartupConfigManager manager, int id) {
        this.id = id;
        this.manager = manager;
    }

    @Override
    public final Object invoke() {
        // Id 0 selects keyValueStoreOf, and any other id selects getCacheServiceFor.
        switch (this.id) {
            case 0:
                return StartupConfigManager.keyValueStoreOf(this.manager);
            default:
                return StartupConfigManager.getCacheServiceFor(this.manager);
        }
    }
}
