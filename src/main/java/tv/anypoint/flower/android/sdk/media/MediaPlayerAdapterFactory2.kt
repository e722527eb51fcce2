/*
 * Builds the core media player adapter: create casts its first argument to a platform
 * MediaPlayerAdapter and returns it inside MediaPlayerAdapterWrapper and KotlinWrapped.
 */
package tv.anypoint.flower.android.sdk.media

import tv.anypoint.flower.android.sdk.api.MediaPlayerAdapter
import tv.anypoint.flower.sdk.core.api.KotlinWrapped
import tv.anypoint.flower.sdk.core.common.SdkContainer
import tv.anypoint.flower.sdk.core.util.FLogging

/**
 * Media Player Adapter Factory.
 *
 * Wraps the provided [MediaPlayerAdapter] in a [MediaPlayerAdapterWrapper].
 */
class MediaPlayerAdapterFactory2 : SdkContainer.BeanFactory<KotlinWrapped<*>> {
    override fun create(vararg args: Any?): KotlinWrapped<*> {
        // A missing first argument, or one of another type, throws here instead of producing a
        // null adapter.
        val adapter = args[0] as MediaPlayerAdapter
        return KotlinWrapped(MediaPlayerAdapterWrapper(adapter))
    }

    companion object : FLogging()
}
