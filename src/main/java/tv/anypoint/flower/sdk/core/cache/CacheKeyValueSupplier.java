/*
 * Captures two strings and defers one of four CachedHttpClient calls until invoke runs. The id
 * stored at construction picks the call, and the strings are always passed as first, then second.
 */
package tv.anypoint.flower.sdk.core.cache;

import kotlin.jvm.functions.Function0;

public final class CacheKeyValueSupplier implements Function0 {
    public final int id;
    public final String first;
    public final String second;

    public CacheKeyValueSupplier(String first, String second, int id) {
        this.id = id;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        // Ids 0, 1 and 2 each map to one call, and any other id reaches cacheMissLog.
        switch (this.id) {
            case 0:
                return CachedHttpClient.CacheStoreJob.unknownErrorLog(this.first, this.second);
            case 1:
                return CachedHttpClient.rangeLogMessage(this.first, this.second);
            case 2:
                return CachedHttpClient.cacheHitLog(this.first, this.second);
            default:
                return CachedHttpClient.cacheMissLog(this.first, this.second);
        }
    }
}
