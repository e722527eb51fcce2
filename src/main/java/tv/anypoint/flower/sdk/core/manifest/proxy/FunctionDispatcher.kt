/*
 * Routes one argument to one of a fixed set of functions, chosen by the integer given at
 * construction, so a single class can stand in for several single-argument lambdas. Each branch
 * casts the argument to the type its target takes, so a mismatched argument throws
 * ClassCastException. Selectors 4 and 5 return Unit, 6 and 7 may return null, and any selector
 * outside 0 to 14, including negatives, takes the last branch.
 */
package tv.anypoint.flower.sdk.core.manifest.proxy

import android.util.Log
import com.android.billingclient.api.Purchase
import com.zalvara.connect.presentation.utils.enums.NetworkCapabilitiesEnum
import app.coroutines2.CloseableContextElement
import kotlinx.coroutines.CoroutineDispatcher
import kotlin.coroutines.CoroutineContext
import ref.ott.saschpe.kase64.Base64InternalKt
import ref.ott.saschpe.kase64.Base64Kt
import ref.ott.saschpe.kase64.Base64UrlKt
import tv.anypoint.flower.sdk.core.media.MediaItemManageService
import tv.anypoint.flower.sdk.core.media.unsupportedMediaPlayerMessage

/**
 * single-argument function whose body is picked by [selector]
 */
internal class FunctionDispatcher(@JvmField val selector: Int) : Function1<Any, Any?> {
    /**
     * The selector is fixed for the object's life, so each instance always runs the same branch.
     */
    override fun invoke(p1: Any): Any? {
        return when (selector) {
            0 -> ManipulationServer.formatHeaderEntry(p1 as Map.Entry<String, String>)
            1 -> unsupportedMediaPlayerMessage(p1 as String)
            2 -> MediaItemManageService.mediaItemToStringWrapper(p1 as MediaItemManageService.MediaItem2)
            3 -> MediaItemManageService.MediaItem2.sectionToString(p1 as MediaItemManageService.MediaItemSection)
            // Logs the enum constant's name and returns Unit, so callers get no value back.
            4 -> {
                val networkState = p1 as NetworkCapabilitiesEnum
                Log.d("BeinApplication", "Connecetion Status ${networkState.name}")
                Unit
            }

            // The cast is the only work here: it throws for a non-Purchase argument, and otherwise
            // the branch returns Unit.
            5 -> {
                p1 as Purchase
                Unit
            }

            // Yields null when the element is not a CoroutineDispatcher, rather than throwing.
            6 -> {
                val element = p1 as CoroutineContext.Element
                element as? CoroutineDispatcher
            }

            // Same pattern as selector 6: returns null instead of throwing when the element is not
            // a CloseableContextElement.
            7 -> {
                val element = p1 as CoroutineContext.Element
                element as? CloseableContextElement
            }

            // Selectors 8 to 15 pass the cast argument straight to the Base64 file members and
            // return whatever those produce.
            8 -> Base64InternalKt.d(p1 as CharSequence)
            9 -> Base64InternalKt.f(p1 as Triple<*, *, *>)
            10 -> Base64InternalKt.b(p1 as Int)
            11 -> Base64InternalKt.e(p1 as Int)
            12 -> Base64Kt.b(p1 as Int)
            13 -> Base64Kt.a(p1 as Int)
            14 -> Base64UrlKt.a(p1 as Int)
            else -> Base64UrlKt.b(p1 as Int)
        }
    }
}
