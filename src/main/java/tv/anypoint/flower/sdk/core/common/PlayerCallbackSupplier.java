/*
 * Holds an untyped target and an int, and on invoke calls either a StartupConfigManager method or
 * an AdPlayerCallbacks method, chosen by the id.
 */
package tv.anypoint.flower.sdk.core.common;

import kotlin.jvm.functions.Function0;

import tv.anypoint.flower.sdk.core.player.AdPlayerCallbacks;

public final class PlayerCallbackSupplier implements Function0 {
    public final int id;
    public final Object target;
    public final int value;

    public PlayerCallbackSupplier(Object target, int value, int id) {
        this.id = id;
        this.target = target;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        // Id 0 casts target to StartupConfigManager, and other ids cast it to String and pass the
        // int first, so the target's type must match the id.
        switch (this.id) {
            case 0:
                return StartupConfigManager.versionMismatchMessage((StartupConfigManager) this.target, this.value);
            default:
                return AdPlayerCallbacks.loadedLogMessage(this.value, (String) this.target);
        }
    }
}
