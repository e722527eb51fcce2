/*
 * Holds the per-ad values that fill URL macros; every field defaults to null, and a null value
 * substitutes as an empty string.
 */
package tv.anypoint.flower.sdk.core.ads

data class AdUrlMacroValue (
    val contentId: String? = null,
    var placementId: Int? = null,
    var adDuration: Long? = null,
    var assetUri: String? = null,
    var errorCode: String? = null,
    val contentDuration: Long? = null,
    val contentTaxonomies: String? = null,
    var timeout: Long? = null,
    var creativeId: String? = null,
    var clickThrough: String? = null,
)
