/*
 * Captures a StartupConfig and, on invoke, passes it to saveMessage or loadMessage on
 * StartupConfigManager, depending on the id.
 */
package tv.anypoint.flower.sdk.core.common;

import kotlin.jvm.functions.Function0;

public final class AdPlaybackSupplier implements Function0 {
    public final int id;
    public final StartupConfigManager.StartupConfig config;

    public AdPlaybackSupplier(StartupConfigManager.StartupConfig config, int id) {
        this.id = id;
        this.config = config;
    }

    @Override
    public final Object invoke() {
        // Id 0 selects saveMessage, and every other id selects loadMessage.
        switch (this.id) {
            case 0:
                return StartupConfigManager.saveMessage(this.config);
            default:
                return StartupConfigManager.loadMessage(this.config);
        }
    }
}
