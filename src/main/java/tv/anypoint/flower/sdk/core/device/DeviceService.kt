/*
 * Describes the device for the SDK: its identifiers, network address, model and locale details, TV
 * flags, and the key-value store used for persisted settings.
 */
package tv.anypoint.flower.sdk.core.device

/**
 * 디바이스 정보 서비스
 */
interface DeviceService {
    companion object {
        val DEVICE_ID_KEY = "_fadid"
    }

    val timeZoneOffset: String

    var deviceId: String?

    val platformAdId: String?

    fun getIPAddress(useIPv4: Boolean = true): String?

    val model: String
    val userAgent: String
    val fwVer: String
    val locale: String
    val keyValueStore: KeyValueStore

    val isSamsungTv: Boolean

    val isTv: Boolean
}
