/*
 * Binds an SdkContainer and defers one of ten static SdkContainer factory calls until invoke runs.
 * Each id creates one kind of component from the same container, so a caller can hold one supplier
 * per component and build each only when it is first needed.
 */
package tv.anypoint.flower.sdk.core.common;

import kotlin.jvm.functions.Function0;

public final class SdkContainerSupplier implements Function0 {
    /**
     * Selector for the factory call; ids 0 to 8 have their own cases.
     */
    public final int id;
    public final SdkContainer container;

    public SdkContainerSupplier(SdkContainer container, int id) {
        this.id = id;
        this.container = container;
    }

    @Override
    public final Object invoke() {
        // Ids 0 to 8 map to one factory each, and any other id, such as 9 or 42, reaches
        // createLogger.
        switch (this.id) {
            case 0:
                return SdkContainer.createHttpClient(this.container);
            case 1:
                return SdkContainer.createKeyValueStore(this.container);
            case 2:
                return SdkContainer.createCacheService(this.container);
            case 3:
                return SdkContainer.createManifestLoader(this.container);
            case 4:
                return SdkContainer.createManifestManipulator(this.container);
            case 5:
                return SdkContainer.createManipulationServer(this.container);
            case 6:
                return SdkContainer.createMediaItemManageService(this.container);
            case 7:
                return SdkContainer.createAdPlayerCallbacks(this.container);
            case 8:
                return SdkContainer.createFlowerConfigService(this.container);
            default:
                return SdkContainer.createLogger(this.container);
        }
    }
}
