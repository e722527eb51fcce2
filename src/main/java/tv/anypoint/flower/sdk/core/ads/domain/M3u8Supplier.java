/*
 * Holds a variant and an integer so that one of two static CreativeMedia.M3u8 calls runs only when
 * invoke is called, with the id fixed at construction choosing the call.
 */
package tv.anypoint.flower.sdk.core.ads.domain;

import kotlin.jvm.functions.Function0;

import tv.anypoint.flower.sdk.core.manifest.hls.model.Variant;

public final class M3u8Supplier implements Function0 {
    public final int id;
    public final Variant variant;
    public final int value;

    public M3u8Supplier(Variant variant, int value, int id) {
        this.id = id;
        this.variant = variant;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        // Only id 0 reaches exactVariantMessage; any other id, such as 1 or -3, falls to
        // smallestVariantMessage with the same variant and value.
        switch (this.id) {
            case 0:
                return CreativeMedia.M3u8.exactVariantMessage(this.variant, this.value);
            default:
                return CreativeMedia.M3u8.smallestVariantMessage(this.variant, this.value);
        }
    }
}
