/*
 * Serializable request data with defaults for encoding, play type, protocol, pricing and cached
 * assets, so callers must supply only the media URL, placement, platform mapping, device IDs and
 * asset profile IDs.
 */
package tv.anypoint.flower.sdk.core.ads.domain

import kotlinx.serialization.Serializable

/**
 * Formats such as Json leave out properties still at their defaults unless encodeDefaults is
 * enabled.
 */
@Serializable
internal class ConvertCreativeRequest(
    val mediaId: String? = null,
    val mediaUrl: String,
    val creativeId: String? = null,
    val placementId: Long,
    val encodingType: String = "AUTO",
    val playType: String = "STREAMING",
    val protocol: String = "GOOGLE_AD",
    val extPlatformMappingId: Long,
    val deviceId: Long,
    val deviceTypeId: Int,
    val zipCode: String? = null,
    val price: Double = 0.0,
    val priceModel: String? = "CPM",
    val priceCurrency: String = "USD",
    val contentVendorId: String? = null,
    val extCallbackUrl: String? = null,
    val cachedAssetIds: List<Long> = emptyList(),
    val assetProfileIds: List<Long>,
)
