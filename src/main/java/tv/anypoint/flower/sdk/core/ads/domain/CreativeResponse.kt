/*
 * Holds a creative and its media assets as kotlinx.serialization models; fields left out of the
 * input take their defaults, so an empty object decodes to creativeId 0 with no assets.
 */
package tv.anypoint.flower.sdk.core.ads.domain

import kotlinx.serialization.Serializable

@Serializable
class CreativeResponse(
    val creativeId: Long = 0,
    val integrationId: String = "",
    var assets: List<Asset> = emptyList(),
) {

    @Serializable
    class Asset(
        val crc: String = "0",
        val mediaUrl: String = "",
        val duration: Int = 0,
        val bytes: Long = 0,
        val playType: String = "",
        val extendedQueryString: String = "",
        val assetProfileId: Long = 0,
        val width: Int,
        val height: Int,
    )
}
