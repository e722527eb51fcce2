/*
 * Handles touch gestures on a player view. A confirmed single tap is passed to the player, held
 * through a weak reference. Scale gestures are accepted and then ignored.
 */
package app.player.ui

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector

import com.zalvara.connect.luigiPlayer.player.PlayerView

import java.lang.ref.WeakReference

class PlayerGestureListener : GestureDetector.SimpleOnGestureListener(), ScaleGestureDetector.OnScaleGestureListener {
    /**
     * Must be assigned before the first tap. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var playerRef: WeakReference<PlayerView>
    override fun onScaleEnd(detector: ScaleGestureDetector) = Unit

    override fun onScaleBegin(detector: ScaleGestureDetector): Boolean = true

    override fun onScale(detector: ScaleGestureDetector): Boolean = true

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        // If the player has already been garbage-collected, get returns null and the assertion
        // throws.
        playerRef.get()!!.handleSingleTap()
        return true
    }
}
