/*
 * Carries linear TV ad settings: ad tag URL, optional preroll tag, channel ID, and optional
 * parameter and header maps.
 */
package tv.anypoint.flower.android.sdk.api

data class FlowerLinearTvAdConfig(
    val adTagUrl: String,
    val prerollAdTagUrl: String? = null,
    val channelId: String,
    val extraParams: Map<String, String>? = null,
    val adTagHeaders: Map<String, String>? = null,
    val channelStreamHeaders: Map<String, String>? = null,
) : FlowerAdConfig
