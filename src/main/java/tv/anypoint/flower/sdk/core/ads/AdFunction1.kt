/*
 * Wraps one of two one-argument calls as a function object: kind 0 handles wrapper ads using the
 * list passed in, and any other kind adds the passed ad to a cue state.
 */
package tv.anypoint.flower.sdk.core.ads

import java.io.Serializable
import kotlin.jvm.internal.Ref
import tv.anypoint.flower.sdk.core.ads.domain.Ad

class AdFunction1(
    val state: Serializable?,
    val handler: AdHandler,
    val token: Any?,
    val kind: Int
) : (Any?) -> Any? {
    /**
     * Each cast must match what the chosen call expects, or ClassCastException is thrown.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> NormalAdHandler.WrapperAdExecutor.handleWrapperAds(
            state as Ref.BooleanRef,
            handler as NormalAdHandler,
            token as Ad,
            p1 as List<Ad>
        )
        else -> LinearTvAdHandler.addAdToCueState(
            state as Ref.LongRef,
            handler,
            token as LinearTvAdHandler.CueState,
            p1 as Ad
        )
    }
}
