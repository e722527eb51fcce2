/*
 * Single-argument callback bound to an SdkContainer; invoke forwards the container and the cast
 * argument to one of two static SdkContainer configuration calls.
 */
package tv.anypoint.flower.sdk.core.common;

import G5.u_2;

import kotlin.jvm.functions.Function1;

public final class SdkContainerCallback implements Function1 {
    public final int id;
    public final SdkContainer container;

    public SdkContainerCallback(SdkContainer container, int id) {
        this.id = id;
        this.container = container;
    }

    @Override
    public final Object invoke(Object obj) {
        // Id 0 casts the argument to u_2, and any other id casts it to B5.e_2, so a wrongly typed
        // argument fails at invoke.
        switch (this.id) {
            case 0:
                return SdkContainer.configureModule(this.container, (u_2) obj);
            default:
                return SdkContainer.configureHttpClient(this.container, (B5.e_2) obj);
        }
    }
}
