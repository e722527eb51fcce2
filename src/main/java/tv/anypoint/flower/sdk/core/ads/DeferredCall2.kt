/*
 * Holds a selector and two untyped arguments so that one of nine calls runs only when invoke is
 * called; invoke casts both arguments to the types the selected call expects, and any kind outside
 * 0..7 takes the last branch.
 */
package tv.anypoint.flower.sdk.core.ads

import kotlin.jvm.internal.Ref
import tv.anypoint.flower.sdk.core.ads.domain.Ad
import tv.anypoint.flower.sdk.core.ads.domain.CreativeResponse

class DeferredCall(
    val kind: Int,
    val arg0: Any?,
    val arg1: Any?,
) : Function0<Any?> {
    /**
     * Kotlin prefers this overload when the third argument is typed String, so that String is
     * stored as arg0.
     */
    constructor(kind: Int, arg1: Any?, arg0: String) : this(kind, arg0, arg1)

    public override fun invoke(): Any? =
        when (kind) {
            0 -> adsLoaderLogMessage(arg0 as String, arg1 as String)
            1 -> convertedResponseMessage(arg1 as CreativeResponse, arg0 as String)
            2 -> getStartTrackingMessage(arg0 as Ad, arg1 as AdHandler)
            3 -> failureDetailLog(arg0 as Throwable, arg1 as NormalAdHandler)
            4 -> describeCollectedAd(arg0 as Ad, arg1 as Ad)
            5 -> requestSkip(arg0 as AdTracker, arg1 as Ad)
            6 -> fillingMessage(arg0 as Ad, arg1 as Ref.LongRef)
            7 -> finishedMessage(arg0 as Ref.LongRef, arg1 as Ref.LongRef)
            else -> parsingCreativesMessageOf(arg0 as String, arg1 as List<*>)
        }
}
