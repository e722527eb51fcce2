/*
 * Shows and hides a SurfaceView that serves as the ad player view by changing its visibility on
 * the main dispatcher. Each call starts its own coroutine, so show and hide return before the
 * change is applied. isShow returns a DeferredStub that completes once visibility has been read.
 */
package tv.anypoint.flower.android.sdk.player

import android.content.Context
import android.view.SurfaceView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import tv.anypoint.flower.sdk.core.player.AdPlayerView
import tv.anypoint.flower.sdk.core.util.DeferredStub
import tv.anypoint.flower.sdk.core.util.DeferredStubImpl
import tv.anypoint.flower.sdk.core.util.FLogging

/**
 * [AdPlayerView] SurfaceView implementation.
 *
 * @param context Android [Context].
 */
class AdPlayerSurface(context: Context) : SurfaceView(context), AdPlayerView {

    override fun hide() {
        CoroutineScope(Dispatchers.Main).launch {
            logger.debug { "Hiding AdPlayerView" }
            // GONE, not INVISIBLE, so the hidden view also gives up its layout space.
            visibility = GONE
        }
    }

    override fun isShow(): DeferredStub<Boolean> {
        // Visibility is read on the main thread.
        return DeferredStubImpl(CoroutineScope(Dispatchers.Main).async { visibility == VISIBLE })
    }

    override fun show() {
        CoroutineScope(Dispatchers.Main).launch {
            logger.debug { "Showing AdPlayerView" }
            visibility = VISIBLE
        }
    }

    companion object : FLogging("AdPlayerView")
}
