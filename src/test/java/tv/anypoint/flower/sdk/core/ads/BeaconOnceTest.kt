/*
 * Registers a real HTTP client and device service in the container. It builds an ad whose six
 * tracking events and one 1500 ms progress mark point at TestFiles paths, then runs AdTracker's
 * playback loop on it. The progress source moves 250 ms per read over a 4000 ms ad. The test waits
 * until every path has been hit, waits a little longer so any repeat would land, and requires
 * exactly one hit per path and one onAdEnd.
 */
package tv.anypoint.flower.sdk.core.ads

import io.ktor.client.HttpClient
import io.ktor.client.engine.android.Android
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import tv.anypoint.flower.android.sdk.device.AndroidDeviceService
import tv.anypoint.flower.sdk.core.ads.domain.Ad
import tv.anypoint.flower.sdk.core.common.SdkContainer
import tv.anypoint.flower.sdk.core.common.SdkContainer.ClassName
import tv.anypoint.flower.sdk.core.player.AdProgress

/** Ad tracking: each VAST event and progress beacon goes out once, though the playback loop passes its threshold many times. */
// The SDK's core on its own: a plain Application, not BeinApplication (which starts and, on
// terminate, destroys the SDK this test sets up itself).
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BeaconOnceTest {
    @Test
    fun eachBeaconFiresOnce() = TestFiles(emptyMap()).serving {
        val app = RuntimeEnvironment.getApplication()
        // Only objects, no factories, are registered.
        SdkContainer.instance.init(
            mapOf(ClassName.HTTP_CLIENT to HttpClient(Android), ClassName.DEVICE_SERVICE to AndroidDeviceService(app)),
            emptyMap(),
        )
        val paths = mapOf(
            Ad.TrackingEvent.impression to "/imp", Ad.TrackingEvent.start to "/start",
            Ad.TrackingEvent.firstQuartile to "/q1", Ad.TrackingEvent.midpoint to "/q2",
            Ad.TrackingEvent.thirdQuartile to "/q3", Ad.TrackingEvent.complete to "/done",
        )
        val ad = Ad(
            adOriginId = "a1",
            trackingUrls = paths.mapValues { mutableListOf("$base${it.value}?d=[AD_DURATION_SEC]") }.toMutableMap(),
            duration = 4000,
            progressTrackingUrls = mutableMapOf(1500L to mutableListOf("$base/p15")),
            adUrlMacroValue = AdUrlMacroValue(adDuration = 4000),
            adTagHeaders = emptyMap(),
        )
        var time = 0
        val ends = mutableListOf<Ad>()
        runBlocking {
            AdTracker(TestAdViews).runPlaybackTracking(ad, false, object : AdTracker.Listener {
                override fun onAdEnd(ad: Ad) { ends += ad }
            }) { AdProgress(time.also { time += 250 }, 4000) }
        }
        // Every path expects exactly one hit.
        val expected = (paths.values + "/p15").associateWith { 1 }
        val deadline = System.currentTimeMillis() + 5000
        // Beacons can still be in flight after the loop returns, so the test polls for up to 5 s
        // until all paths are seen.
        while (hits.keys != expected.keys && System.currentTimeMillis() < deadline) Thread.sleep(50)
        // The extra wait gives a duplicate beacon time to arrive before the counts are compared.
        Thread.sleep(300)
        assertEquals(expected, hits.toMap())
        assertEquals(listOf(ad), ends)
    }
}
