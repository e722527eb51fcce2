/*
 * Holds one untyped target and, on invoke, casts it to the type that the chosen static call needs.
 * The id picks the call, so the caller must pair each id with a matching target type.
 */
package tv.anypoint.flower.sdk.core.cache;

import kotlin.jvm.functions.Function0;

public final class CacheServiceSupplier implements Function0 {
    public final int id;
    public final Object target;

    public CacheServiceSupplier(Object target, int id) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // A target of the wrong type fails with ClassCastException only when invoke runs, not at
        // construction.
        switch (this.id) {
            case 0:
                return CacheService.buildDeletingFileMessage((PlatformFile) this.target);
            case 1:
                return CacheService.fetchFlowerConfigService((CacheService) this.target);
            default:
                return CachedHttpClient.cacheServiceOf((CachedHttpClient) this.target);
        }
    }
}
