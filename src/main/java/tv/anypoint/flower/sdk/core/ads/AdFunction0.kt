/*
 * Wraps one of three no-argument calls as a function object, with kind choosing the call and state
 * and flag passed to it.
 */
package tv.anypoint.flower.sdk.core.ads

import kotlin.jvm.internal.Ref
import tv.anypoint.flower.sdk.core.ads.domain.Ad

class AdFunction0(val kind: Int, val state: Any?, val flag: Boolean) : () -> Any? {
    /**
     * Any kind other than 0 or 1 takes the last branch; a state of the wrong type throws
     * ClassCastException.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> LinearTvAdHandler.LinearTvAdProgressTracker.getSkippableMessage(flag, state as Ref.BooleanRef)
        1 -> NormalAdHandler.ExcludeAdsCoroutine.excludeAdsLog(state as List<Ad>, flag)
        else -> AdTracker.googleTrackingMessage(flag, state as Ad.TrackingEvent)
    }
}
