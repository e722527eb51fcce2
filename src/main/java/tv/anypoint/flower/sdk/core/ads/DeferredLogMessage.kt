/*
 * Defers building one of five log messages: invoke picks the builder by kind, passes the Int in
 * arg0 first and casts arg1 as that builder needs, and the secondary constructor fixes kind 4 with
 * a String argument.
 */
package tv.anypoint.flower.sdk.core.ads

import kotlin.jvm.internal.Ref
import tv.anypoint.flower.sdk.core.ads.domain.Ad
import tv.anypoint.flower.sdk.core.ads.domain.AdBreak

class DeferredLogMessage(val arg0: Int, val arg1: Any, val kind: Int) :
    Function0<Any?>
{
    constructor(arg1: String, arg0: Int) : this(arg0, arg1, 4)

    public override fun invoke(): Any? =
        when (kind) {
            0 -> BeaconSender.retryMessage(arg0, arg1 as Ref.IntRef)
            1 -> LinearTvAdRequest.responseSummaryAccessor(arg0, arg1 as AdHandler)
            2 -> LinearTvAdRequest.AdCollector.collectAdLogMessageAccessor(arg0, arg1 as Ad)
            3 -> "Playing $arg0. Found midroll at ${(arg1 as AdBreak).timeOffset}"
            else -> parseCreativeFailedMessageOf(arg0, arg1 as String)
        }
}
