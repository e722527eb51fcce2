/*
 * Creates wrapped CacheFile beans for the SDK container.
 */
package tv.anypoint.flower.android.sdk.cache

import java.io.File
import tv.anypoint.flower.sdk.core.api.KotlinWrapped
import tv.anypoint.flower.sdk.core.common.SdkContainer

class CacheFileFactory : SdkContainer.BeanFactory<KotlinWrapped<*>> {

    /**
     * A null parent in args[0] yields a file named by args[1] alone.
     */
    override fun create(vararg args: Any?): KotlinWrapped<*> = KotlinWrapped(
        CacheFile(File((args[0] as CacheFile?)?.file, args[1] as String))
    )

}
