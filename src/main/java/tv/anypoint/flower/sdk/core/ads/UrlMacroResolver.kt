/*
 * Fills the macro tokens in an ad URL using device facts from the device service, per-ad values
 * from an AdUrlMacroValue, and random or clock values made at call time. resolveMacros walks every
 * MacroType in declaration order, replaces each token the URL contains and returns a new string,
 * leaving the source string unchanged.
 */
package tv.anypoint.flower.sdk.core.ads

import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import tv.anypoint.flower.sdk.core.common.SdkContainer
import tv.anypoint.flower.sdk.core.util.FLogging
import tv.anypoint.flower.sdk.core.util.RandomUtil

internal class UrlMacroResolver {

    /**
     * Read from the SdkContainer singleton when the resolver is built, so the container must exist
     * by then.
     */
    private val deviceService = SdkContainer.getInstance().deviceService

    fun resolveMacros(srcUrl: String, adUrlMacroValue: AdUrlMacroValue): String {
        logger.verbose { "Before applying macro - $srcUrl" }
        var resultUrl = srcUrl

        // Each macro is checked against the URL as already changed by the earlier macros in this
        // loop.
        for (macro in MacroType.values()) {
            // Skipping absent tokens means no device lookup runs and no random string is made for
            // a macro the URL does not use.
            if (resultUrl.contains(macro.token)) {
                resultUrl =
                when (macro) {
                    MacroType.IP -> MacroType.IP.substitute(resultUrl, deviceService.getIPAddress())
                    MacroType.DEVICE_ID -> MacroType.DEVICE_ID.substitute(resultUrl, deviceService.deviceId)
                    // A new 8-character random string is made on each call, so two resolutions of
                    // the same URL differ.
                    MacroType.CACHE_BUSTING -> MacroType.CACHE_BUSTING.substitute(resultUrl, RandomUtil.randomString(8))
                    MacroType.ADID -> MacroType.ADID.substitute(resultUrl, deviceService.platformAdId)
                    MacroType.DEVICE_MODEL -> MacroType.DEVICE_MODEL.substitute(resultUrl, deviceService.model)
                    MacroType.FW_VERSION -> MacroType.FW_VERSION.substitute(resultUrl, deviceService.fwVer )
                    // Per-ad fields left null resolve to empty strings; the token is not left in
                    // place.
                    MacroType.CONTENT_ID -> MacroType.CONTENT_ID.substitute(resultUrl, adUrlMacroValue.contentId)
                    MacroType.PLACEMENT_ID -> MacroType.PLACEMENT_ID.substitute(resultUrl, adUrlMacroValue.placementId)
                    MacroType.AD_DURATION -> MacroType.AD_DURATION.substitute(resultUrl, adUrlMacroValue.adDuration)
                    // Milliseconds become whole seconds by integer division, so 15999 becomes 15;
                    // a null duration stays null and yields an empty value.
                    MacroType.AD_DURATION_SEC -> MacroType.AD_DURATION_SEC.substitute(resultUrl, adUrlMacroValue.adDuration?.div(1000))
                    // DURATION, ASSET_DURATION and AD_DURATION all receive the same millisecond
                    // value.
                    MacroType.DURATION -> MacroType.DURATION.substitute(resultUrl, adUrlMacroValue.adDuration)
                    MacroType.ASSET_DURATION -> MacroType.ASSET_DURATION.substitute(resultUrl, adUrlMacroValue.adDuration)
                    MacroType.ASSET_ID -> MacroType.ASSET_ID.substitute(resultUrl, adUrlMacroValue.creativeId)
                    MacroType.ERROR_CODE -> MacroType.ERROR_CODE.substitute(resultUrl, adUrlMacroValue.errorCode)
                    MacroType.ASSET_URI -> MacroType.ASSET_URI.substitute(resultUrl, adUrlMacroValue.assetUri)
                    MacroType.CONTENT_TAXONOMY -> MacroType.CONTENT_TAXONOMY.substitute(resultUrl, adUrlMacroValue.contentTaxonomies)
                    MacroType.CONTENT_DURATION -> MacroType.CONTENT_DURATION.substitute(resultUrl, adUrlMacroValue.contentDuration)
                    MacroType.LOCALE -> MacroType.LOCALE.substitute(resultUrl, deviceService.locale)
                    MacroType.TIME_OUT -> MacroType.TIME_OUT.substitute(resultUrl, adUrlMacroValue.timeout)
                    MacroType.CLICK_THROUGH -> MacroType.CLICK_THROUGH.substitute(resultUrl, adUrlMacroValue.clickThrough)
                    MacroType.TIMEZONE_OFFSET -> MacroType.TIMEZONE_OFFSET.substitute(resultUrl, deviceService.timeZoneOffset)
                    // The hour of day, 0 to 23, in the device's default time zone at the moment of
                    // resolution.
                    MacroType.CURRENT_HOUR -> MacroType.CURRENT_HOUR.substitute(resultUrl, Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()).hour.toString())
                }
            }

        }

        logger.verbose {  "After applying macro - $resultUrl"  }

        return resultUrl
    }

    companion object : FLogging()
}
