/*
 * Collects device identity and environment details for the SDK on Android, and persists the chosen
 * device ID through a SharedPreferences-backed store. Construction starts one background IO
 * coroutine. It first tries the Google advertising ID, then waits for the fingerprint callback,
 * and only then loads or resolves the device ID, so resolution sees whatever the first two steps
 * produced. Until that coroutine reaches loadDeviceId, deviceId reads null. The other properties
 * read Build, Locale, TimeZone and system services on every access, and isTv selects the user
 * agent format.
 */
package tv.anypoint.flower.android.sdk.device

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.net.NetworkInterface
import java.util.Collections
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.text.Charsets
import tv.anypoint.flower.sdk.core.device.DeviceService
import tv.anypoint.flower.sdk.core.util.FLogging
import kotlinx.coroutines.Dispatchers

class AndroidDeviceService(private val context: Context) : DeviceService {
  companion object : FLogging() {
    private const val TIMEOUT_MS = 3000L
    private const val RETRY_DELAY_MS = 100L
  }

  /**
   * Uses the SharedPreferences file named FlowerSDK, where the device ID is kept under
   * DeviceService.DEVICE_ID_KEY.
   */
  override val keyValueStore: SharedPrefsKeyValueStore = SharedPrefsKeyValueStore("FlowerSDK", context)
  private var currentDeviceId: String? = null
  private var googleAdsId: String? = null
  /**
   * Internal so that FingerprintLoadedMessage can read it when the log text is built.
   */
  internal var fingerprintId: String? = null

  init {
    CoroutineScope(Dispatchers.IO).launch {
      loadGoogleAdsId()
      fetchFingerprintId()
      loadDeviceId()
    }
  }

  private fun loadDeviceId() {
    keyValueStore.getString(DeviceService.DEVICE_ID_KEY).let {
      // A stored blank value counts as missing. The setter writes one when deviceId is set to
      // null, so that case gets a fresh resolution, which is then saved through the setter.
      if (!it.isNullOrBlank()) {
        logger.info { "Load existing deviceId: $it" }
        currentDeviceId = it
      } else {
        deviceId = resolveDeviceId()
      }
    }
  }

  /** Registers for the fingerprint ID at startup so that it may be used as the [DeviceService.deviceId]. */
  private suspend fun fetchFingerprintId() {
    try {
      // Suspends until the callback resumes the continuation. The resume sits outside the inner
      // try, so a failure while handling the result still lets startup go on to loadDeviceId.
      suspendCoroutine<Unit> { continuation ->
        val fpjsClient = com.fingerprintjs.android.fingerprint.b.a(context)
        fpjsClient.a { result ->
          try {
            // An empty result.a leaves fingerprintId null, so resolveDeviceId falls through to a
            // random UUID when no ads ID was loaded.
            if (result.a == "") {
              logger.warn(FingerprintEmptyMessage)
            } else {
              // the fingerprint is turned into a name-based UUID
              fingerprintId = UUID.nameUUIDFromBytes(result.a.toByteArray(Charsets.UTF_8)).toString()
              logger.info(FingerprintLoadedMessage(this, result))
            }
          } catch (e: Throwable) {
            logger.warn(e, FingerprintErrorMessage)
          }
          continuation.resume(Unit)
        }
      }
    } catch (e: Throwable) {
      logger.warn(e) { "Failed to load fingerprint ID." }
    }
  }

  /**
   * Returns the Google Ads ID if it was successfully
   * fetched, otherwise the fingerprint ID if it was
   * successfully fetched, otherwise a new UUID.
   */
  private fun resolveDeviceId(): String {
    // Only called when nothing is stored. The result is persisted by the deviceId setter, so a
    // random UUID stays the same across launches.
    return googleAdsId ?: fingerprintId ?: UUID.randomUUID().toString()
  }

  private fun loadGoogleAdsId() {
    try {
      AdvertisingIdClient.setShouldSkipGmsCoreVersionCheck(true)
      val adsIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(context)
      val adsId = adsIdInfo.id
      // Limited ad tracking or a blank ID leaves googleAdsId null, so platformAdId returns null
      // and device ID resolution moves on to the fingerprint.
      if (adsIdInfo.isLimitAdTrackingEnabled || adsId.isNullOrBlank()) {
        logger.warn { "Google Ads ID is disabled." }
      } else {
        googleAdsId = adsIdInfo.id
        logger.info { "Load Google Ads ID: $googleAdsId" }
      }
    } catch (e: GooglePlayServicesNotAvailableException) {
      logger.warn(e) { "Google play service not available. Google Ads ID not available." }
    } catch (e: Throwable) {
      logger.warn(e) { "Failed to load Google Ads ID." }
    }
  }

  override var deviceId: String?
    get() = currentDeviceId
    set(deviceId) {
    logger.info { "reset deviceId: $deviceId" }
    this.currentDeviceId = deviceId
    // Null is stored as an empty string, which loadDeviceId treats as absent on the next start.
    keyValueStore.putString(DeviceService.DEVICE_ID_KEY, deviceId.orEmpty())
  }

  override val userAgent: String
    get() {
      val packageName = context.packageName
      val packageInfo = context.packageManager.getPackageInfo(packageName, 0)
      val version = packageInfo.versionName
      val osVersion = Build.VERSION.RELEASE
      val model = Build.MODEL

      // For example, a non-TV device gives "com.example.app/1.2 (Linux;Android 13;X1)".
      return if (isTv) {
        @Suppress("ktlint:standard:max-line-length")
        "$packageName/$version Smart-TV (Linux;Android $osVersion) CTV(Connected TV)"
      } else {
        "$packageName/$version (Linux;Android $osVersion;$model)"
      }
    }

  override val locale: String
    get() = Locale.getDefault().toString()

  override val timeZoneOffset: String
    get() = "%.1f".format(Locale.US, TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 3600000.0).let {
      if (it.endsWith(".0")) it.dropLast(2) else it
    }

  override val model: String
    get() {
      val manufacturer = Build.MANUFACTURER
      val model = Build.MODEL
      // Avoids repeating the maker: manufacturer "Acme" with model "Acme Box 2" gives
      // "Acme_Box_2", while model "Box 2" gives "Acme_Box_2" too.
      return if (model.lowercase(Locale.getDefault())
          .startsWith(manufacturer.lowercase(Locale.getDefault()))
      ) {
        model
      } else {
        "${manufacturer}_${model}"
      }.replace(" ", "_")
    }

  override val fwVer: String
    get() = Build.VERSION.RELEASE

  override val isTv: Boolean
    get() {
      val uiModeManager = context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
      return uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION
    }

  override val isSamsungTv: Boolean
    get() = false

  override val platformAdId: String?
    get() = googleAdsId

  override fun getIPAddress(getIPv4: Boolean): String? {
    try {
      val interfaces = Collections.list(NetworkInterface.getNetworkInterfaces())
      for (intf in interfaces) {
        val addrs = Collections.list(intf.inetAddresses)
        for (addr in addrs) {
          // Returns the first non-loopback address of the requested family, in enumeration order.
          // An address counts as IPv4 when it has no colon. Finding no match, or any exception,
          // yields null.
          if (!addr.isLoopbackAddress) {
            val sAddr = addr.hostAddress
            val isIPv4 = sAddr.indexOf(':') < 0

            if (getIPv4) {
              if (isIPv4) return sAddr
            } else {
              if (!isIPv4) {
                val delim = sAddr.indexOf('%') // drop ip6 zone suffix
                // For example, "fe80::1%wlan0" becomes "FE80::1".
                return if (delim < 0) sAddr.uppercase(Locale.getDefault()) else sAddr.substring(
                  0,
                  delim,
                ).uppercase(Locale.getDefault())
              }
            }
          }
        }
      }
    } catch (e: Throwable) {
      logger.error(e) { "failed to get ip addr" }
    }
    return null
  }
}
