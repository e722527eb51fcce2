/*
 * Runs the SDK's public entry points in the order the app's bootstrap does: environment, init with
 * the application, then log level. It checks that the shared SdkContainer.instance is now
 * initialised with an Android device service and a Google ads manager, and that bad environment or
 * log level strings throw. A manipulation proxy is then built through the container and must map a
 * URL to loopback and back. Finally, destroy must leave the container's HTTP client inactive.
 */
package tv.anypoint.flower.android.sdk.api

import kotlinx.coroutines.isActive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import tv.anypoint.flower.android.sdk.device.AndroidDeviceService
import tv.anypoint.flower.sdk.core.ads.FlowerAdsManagerImpl
import tv.anypoint.flower.sdk.core.ads.TestAdViews
import tv.anypoint.flower.sdk.core.common.SdkContainer
import tv.anypoint.flower.sdk.core.common.SdkContainer.ClassName
import tv.anypoint.flower.sdk.core.ima.googleAdsManager
import tv.anypoint.flower.sdk.core.manifest.proxy.ManipulationServer

/** The app's SDK bootstrap (BeinApplication): env, init, log level; the proxy comes from the registered factory; destroy closes the client. */
@RunWith(RobolectricTestRunner::class)
class FlowerSdkInitTest {
    @Test
    fun initThenDestroy() {
        FlowerSdk.setEnv("prod")
        FlowerSdk.init(RuntimeEnvironment.getApplication())
        FlowerSdk.setLogLevel("Info")
        val container = SdkContainer.instance
        assertTrue(container.initialized)
        assertEquals("prod", FlowerSdk.env)
        assertTrue(container.deviceService is AndroidDeviceService)
        assertTrue(container.googleAdsManager != null)
        // Only the exact spellings pass: "Info" was accepted above, while "info" throws here, and
        // so does the environment "staging".
        assertThrows(IllegalArgumentException::class.java) { FlowerSdk.setEnv("staging") }
        assertThrows(IllegalArgumentException::class.java) { FlowerSdk.setLogLevel("info") }

        val manager = FlowerAdsManagerImpl(TestAdViews, TestAdViews, TestAdViews, TestAdViews)
        // container.new builds a fresh object from the factory registered for MANIPULATION_PROXY.
        // The manager and two nulls are passed on as that factory's arguments.
        val proxy = container.new(ClassName.MANIPULATION_PROXY, manager, null, null) as ManipulationServer
        try {
            val original = "https://cdn.example/live/ch1/index.m3u8?flowerMediaTrackingId=t1"
            val proxied = proxy.convertProxyUrl(original)
            // The proxied URL is also the assertion message, so a failure shows what came back.
            assertTrue(proxied, proxied.startsWith("http://127.0.0.1:"))
            assertEquals(original, proxy.convertToOriginalUrl(proxied))
        } finally {
            // Stopping in finally releases the proxy's listening socket even when an assertion
            // above fails.
            proxy.stop()
        }

        // The client is taken before destroy so that this same instance can be checked afterwards.
        val client = container.httpClient
        FlowerSdk.destroy()
        assertFalse(client.isActive)
    }
}
