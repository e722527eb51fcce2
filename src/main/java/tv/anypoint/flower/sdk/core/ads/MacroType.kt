/*
 * Lists each URL macro with the literal bracketed token it stands for, and performs the
 * replacement of that token.
 */
package tv.anypoint.flower.sdk.core.ads

import url.encoding.UrlEncoder

enum class MacroType(val token: String) {
    IP("[IP]"),
    ADID("[ADID]"),
    DEVICE_ID("[DEVICE_ID]"),
    DEVICE_MODEL("[DEVICE_MODEL]"),
    CONTENT_ID("[CONTENT_ID]"),
    PLACEMENT_ID("[PLACEMENT_ID]"),
    AD_DURATION("[AD_DURATION]"),
    AD_DURATION_SEC("[AD_DURATION_SEC]"),
    DURATION("[DURATION]"),
    ASSET_DURATION("[ASSET_DURATION]"),
    ASSET_ID("[ASSET_ID]"),
    ERROR_CODE("[ERRORCODE]"),
    CACHE_BUSTING("[CACHEBUSTING]"),
    CONTENT_TAXONOMY("[CONTENT_TAXONOMY]"),
    CONTENT_DURATION("[CONTENT_DURATION]"),
    FW_VERSION("[FW_VERSION]"),
    LOCALE("[LOCALE]"),
    ASSET_URI("[ASSETURI]"),
    TIME_OUT("[TIME_OUT]"),
    CLICK_THROUGH("[CLICK_THROUGH]"),
    TIMEZONE_OFFSET("[TIMEZONE_OFFSET]"),
    CURRENT_HOUR("[CURRENT_HOUR]");

    /**
     * Every occurrence of the token is replaced, null becomes an empty string, and the value is
     * URL-encoded first; for example, ERROR_CODE with 405 turns "e=[ERRORCODE]" into "e=405".
     */
    fun substitute(url: String, replacement: Any?): String = url.replace(token, UrlEncoder.encode((replacement ?: "").toString()))
}
