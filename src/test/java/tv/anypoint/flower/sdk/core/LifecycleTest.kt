/*
 * Calls LifecycleManager.init with a listener, a map of ready-made objects and a map of factories.
 * It then checks that SdkContainer.instance hands back those same objects, not copies. A factory
 * call must get the caller's arguments as given, and its KotlinWrapped result must come back
 * unwrapped. After destroy, the listener must have heard both events in order and the HTTP client
 * must be inactive.
 */
package tv.anypoint.flower.sdk.core

import io.ktor.client.HttpClient
import io.ktor.client.engine.android.Android
import kotlinx.coroutines.isActive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ref.ott.com.jakewharton.platformcollections.PlatformMap
import tv.anypoint.flower.sdk.core.api.KotlinWrapped
import tv.anypoint.flower.sdk.core.cache.CacheService
import tv.anypoint.flower.sdk.core.cache.PlatformFile
import tv.anypoint.flower.sdk.core.common.SdkContainer
import tv.anypoint.flower.sdk.core.common.SdkContainer.ClassName

/** SDK init hands the platform's objects to the container; destroy closes the cache and the HTTP client. */
@RunWith(RobolectricTestRunner::class)
class LifecycleTest {
    @Test
    fun initThenDestroy() {
        val events = mutableListOf<String>()
        val client = HttpClient(Android)
        // cacheDir throws, so any file access by the SDK during this test fails it at once. Free
        // storage reads 0.
        val cache = object : CacheService() {
            override val cacheDir: PlatformFile get() = error("no files in this test")
            override val freeStorageSize = KotlinWrapped(0L)
        }
        // Records the argument list of every factory call, so the test can check how many calls
        // there were and what they got.
        val made = mutableListOf<List<Any?>>()
        val factory = object : SdkContainer.BeanFactory<KotlinWrapped<String>> {
            override fun create(vararg args: Any?): KotlinWrapped<String> {
                made += args.toList()
                // Builds the result from args[0] so the returned string shows which argument came
                // first.
                return KotlinWrapped("player for ${args[0]}")
            }
        }

        LifecycleManager.init(
            object : SdkLifecycleListener {
                override fun onInitialized() { events += "initialized" }
                override fun onDestroyed() { events += "destroyed" }
            },
            PlatformMap(mapOf<ClassName, Any>(ClassName.HTTP_CLIENT to client, ClassName.CACHE_SERVICE to cache)),
            PlatformMap(mapOf<ClassName, SdkContainer.BeanFactory<*>>(ClassName.AD_PLAYER to factory)),
        )

        val container = SdkContainer.instance
        assertTrue(container.initialized)
        assertSame(client, container.httpClient)
        assertSame(cache, container.cacheService)
        // Factories build a new object per call and the container unwraps it.
        assertEquals("player for ctx", container.new(ClassName.AD_PLAYER, "ctx", null))
        // Exactly one call, with both arguments in order, including the trailing null.
        assertEquals(listOf(listOf<Any?>("ctx", null)), made)

        LifecycleManager.destroy()

        // Each listener event fires once, initialized before destroyed.
        assertEquals(listOf("initialized", "destroyed"), events)
        // destroy closed the client even though the test, not the SDK, created it.
        assertFalse(client.isActive)
    }
}
