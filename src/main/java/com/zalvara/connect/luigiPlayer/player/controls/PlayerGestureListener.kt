/*
 * Turns touch gestures on a player view into player actions: a confirmed single tap toggles the
 * view's controls, while the scale callbacks accept the gesture and change nothing.
 */
package com.zalvara.connect.luigiPlayer.player.controls

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import com.zalvara.connect.luigiPlayer.player.PlayerView
import java.lang.ref.WeakReference

class PlayerGestureListener() : GestureDetector.SimpleOnGestureListener(),
    ScaleGestureDetector.OnScaleGestureListener {

    /**
     * Must be assigned, by the one-argument constructor or directly, before any tap arrives, and
     * the view it refers to must still be alive then.
     */
    lateinit var playerViewReference: WeakReference<PlayerView>

    constructor(playerView: PlayerView) : this() {
        playerViewReference = WeakReference(playerView)
    }

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        val playerView = playerViewReference.get()!!
        playerView.togglePlayerControls()
        return true
    }

    /**
     * Returning true here and in onScaleBegin accepts the pinch, but nothing is scaled.
     */
    override fun onScale(detector: ScaleGestureDetector): Boolean {
        return true
    }

    override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
        return true
    }

    override fun onScaleEnd(detector: ScaleGestureDetector) {

    }
}
