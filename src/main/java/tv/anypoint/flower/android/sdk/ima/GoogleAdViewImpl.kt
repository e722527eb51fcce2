/*
 * Acts as the on-screen GoogleAdView container, a RelativeLayout that accepts other GoogleAdView
 * instances as child views. show and hide change visibility in coroutines on the main dispatcher,
 * so either can be called from any thread. isShow reads visibility there too and returns it
 * wrapped as a deferred result.
 */
package tv.anypoint.flower.android.sdk.ima

import android.content.Context
import android.view.View
import android.widget.RelativeLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import tv.anypoint.flower.sdk.core.ima.GoogleAdView
import tv.anypoint.flower.sdk.core.util.DeferredStub
import tv.anypoint.flower.sdk.core.util.DeferredStubImpl
import tv.anypoint.flower.sdk.core.util.FLogging

internal class GoogleAdViewImpl(context: Context) : RelativeLayout(context), GoogleAdView {
	override fun addView(view: GoogleAdView) {
		// The cast needs the GoogleAdView passed in to be an Android View.
		super.addView(view as View)
	}

	override fun hide() {
		CoroutineScope(Dispatchers.Main).launch {
			logger.debug { "Hiding GoogleAdView" }
			// GONE also frees the layout space, unlike INVISIBLE.
			visibility = GONE
		}
	}

	/**
	 * The value is read on the main thread when the coroutine runs, not at the moment of the call.
	 */
	override fun isShow(): DeferredStub<Boolean> = DeferredStubImpl(CoroutineScope(Dispatchers.Main).async {
		visibility == VISIBLE
	})

	override fun removeView(view: GoogleAdView) {
		super.removeView(view as View)
	}

	override fun show() {
		CoroutineScope(Dispatchers.Main).launch {
			logger.debug { "Showing GoogleAdView" }
			visibility = VISIBLE
		}
	}

	companion object : FLogging("GoogleAdView")
}
