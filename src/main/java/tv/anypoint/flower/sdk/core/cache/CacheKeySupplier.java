/*
 * Captures one string key and defers a call into CacheService.WriteJob,
 * CachedHttpClient.CacheStoreJob or CacheService until invoke runs. The id stored at construction
 * selects which static method receives the key, and each call returns that method's result
 * unchanged.
 */
package tv.anypoint.flower.sdk.core.cache;

import kotlin.jvm.functions.Function0;

public final class CacheKeySupplier implements Function0 {
    public final int id;
    public final String key;

    public CacheKeySupplier(String key, int id) {
        this.id = id;
        this.key = key;
    }

    @Override
    public final Object invoke() {
        // Ids 0 to 4 each map to one call, and every other id goes to buildAddJobMessage, so ids 5
        // and 99 behave the same.
        switch (this.id) {
            case 0:
                return CacheService.WriteJob.startJobMessage(this.key);
            case 1:
                return CacheService.WriteJob.fileExistsMessage(this.key);
            case 2:
                return CacheService.WriteJob.cacheFullMessage(this.key);
            case 3:
                return CacheService.WriteJob.fileExistsLogMessage(this.key);
            case 4:
                return CachedHttpClient.CacheStoreJob.unsupportedCreativeLog(this.key);
            default:
                return CacheService.buildAddJobMessage(this.key);
        }
    }
}
