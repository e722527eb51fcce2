/*
 * Captures a key and a byte array, then on invoke passes both to one of two CacheService.WriteJob
 * calls chosen by the id.
 */
package tv.anypoint.flower.sdk.core.cache;

import kotlin.jvm.functions.Function0;

public final class CacheWriteSupplier implements Function0 {
    public final int id;
    public final String key;
    public final byte[] data;

    public CacheWriteSupplier(String key, byte[] data, int id) {
        this.id = id;
        this.key = key;
        this.data = data;
    }

    @Override
    public final Object invoke() {
        // Id 0 selects writingFileMessage, and any other id selects wroteFileMessage.
        switch (this.id) {
            case 0:
                return CacheService.WriteJob.writingFileMessage(this.key, this.data);
            default:
                return CacheService.WriteJob.wroteFileMessage(this.key, this.data);
        }
    }
}
