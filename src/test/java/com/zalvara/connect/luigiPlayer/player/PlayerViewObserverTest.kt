/*
 * Checks the order of callbacks a PlayerViewObserver receives on a PlayerActivity's view.
 * onAttached comes as soon as the observer is added, then the controls hide, then the zoom change
 * that the controls' toggle causes.
 */
package com.zalvara.connect.luigiPlayer.player

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** An observer added to the player hears its attachment, the controls hiding and the zoom button. */
@RunWith(RobolectricTestRunner::class)
class PlayerViewObserverTest {
    @Test
    fun observerHearsAttachControlsAndZoom() {
        val view = Robolectric.buildActivity(PlayerActivity::class.java).setup().get().playerView
        val events = mutableListOf<String>()
        view.addListener(object : PlayerViewObserver {
            override fun onAttached(playerView: PlayerView) { events += "attached" }
            override fun onControlsVisibilityChanged(playerView: PlayerView, visible: Boolean) { events += "controls $visible" }
            override fun onZoomStatusChanged(view: PlayerView, fullscreen: Boolean) { events += "zoom $fullscreen" }
        })
        // The argument false hides the controls, which should report visible as false.
        view.showControls(false)
        // The toggle should report a zoom change to fullscreen true.
        view.playerControlsView.toggle()
        // Comparing the exact list also checks that each of the three callbacks fired only once.
        assertEquals(listOf("attached", "controls false", "zoom true"), events)
    }
}
