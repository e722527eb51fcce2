/*
 * Registers a DeviceService with fixed values and checks that UrlMacroResolver replaces each VAST
 * macro with a device or ad value, percent-encoded. It also checks UrlUtils.resolve against one
 * playlist URL for relative, root-relative, scheme-relative and absolute URIs, and the directory
 * getDirectory takes from it.
 */
package tv.anypoint.flower.sdk.core.ads

import io.ktor.http.Url
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tv.anypoint.flower.sdk.core.common.SdkContainer
import tv.anypoint.flower.sdk.core.device.DeviceService
import tv.anypoint.flower.sdk.core.device.KeyValueStore
import tv.anypoint.flower.sdk.core.util.UrlUtils

/** Beacon and segment URLs: VAST macros filled from the device and the ad, relative URIs resolved. */
// The SDK's core on its own: a plain Application, not BeinApplication (which starts and, on
// terminate, destroys the SDK this test sets up itself).
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BeaconUrlTest {
    /**
     * Fixed values that the macros in the test read.
     */
    private class Device : DeviceService {
        override val timeZoneOffset = "+09:00"
        override var deviceId: String? = "dev-1"
        override val platformAdId = "ad-id"
        override fun getIPAddress(useIPv4: Boolean) = "10.0.0.7"
        override val model = "Pixel 8"
        override val userAgent = "ua"
        override val fwVer = "14"
        override val locale = "en_MY"
        override val keyValueStore: KeyValueStore get() = error("not used")
        override val isSamsungTv = false
        override val isTv = false
    }

    @Test
    fun macrosAreFilledAndEncoded() {
        SdkContainer.instance.init(mapOf(SdkContainer.ClassName.DEVICE_SERVICE to Device()), emptyMap())
        // The ad is 15_500 ms long, and its click-through contains a space and URL reserved
        // characters.
        val url = UrlMacroResolver().resolveMacros(
            "http://t.example/imp?ip=[IP]&d=[DEVICE_ID]&m=[DEVICE_MODEL]&s=[AD_DURATION_SEC]&ck=[CLICK_THROUGH]&e=[ERRORCODE]&tz=[TIMEZONE_OFFSET]&cb=[CACHEBUSTING]",
            AdUrlMacroValue(adDuration = 15_500, clickThrough = "https://shop.example/a b"),
        )

        // The cache-buster is random, so it is checked separately below.
        val query = url.substringBefore("&cb=")
        // 15_500 ms becomes s=15 with the fraction dropped. "Pixel 8" becomes Pixel%208, "+09:00"
        // becomes %2B09%3A00, and ERRORCODE with no value is left empty.
        assertEquals(
            "http://t.example/imp?ip=10.0.0.7&d=dev-1&m=Pixel%208&s=15&ck=https%3A%2F%2Fshop.example%2Fa%20b&e=&tz=%2B09%3A00",
            query,
        )
        // The cache-buster is exactly eight digits.
        assertTrue(url.substringAfter("&cb=").matches(Regex("[0-9]{8}")))
    }

    @Test
    fun segmentUrisResolveAgainstThePlaylist() {
        val playlist = "https://cdn.example/live/ch1/index.m3u8?token=abc"
        // A bare name resolves against the playlist's directory. Only the part before any query is
        // compared.
        assertEquals("https://cdn.example/live/ch1/seg1.ts", UrlUtils.resolve(Url, "seg1.ts", playlist).toString().substringBefore('?'))
        // A root-relative path keeps the host and drops the playlist's path and query.
        assertEquals("https://cdn.example/other/seg2.ts", UrlUtils.resolve(Url, "/other/seg2.ts", playlist).toString())
        // A scheme-relative URI takes https from the playlist.
        assertEquals("https://ads.example/a.ts", UrlUtils.resolve(Url, "//ads.example/a.ts", playlist).toString())
        // An absolute URI stays as it is.
        assertEquals("http://x.example/b.ts", UrlUtils.resolve(Url, "http://x.example/b.ts", playlist).toString())
        // The directory keeps its trailing slash and drops the file name and the query.
        assertEquals("https://cdn.example/live/ch1/", UrlUtils.getDirectory(Url(playlist)))
    }
}
