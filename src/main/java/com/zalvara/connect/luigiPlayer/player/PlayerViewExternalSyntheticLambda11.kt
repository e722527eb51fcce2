/*
 * Tears down the current info view. It removes the view from anchorPoint, shows the skewMatrix2
 * progress bar and fades out anchorPoint. Unless keepPoster is set, it also fades out the opacity
 * frame.
 */
package com.zalvara.connect.luigiPlayer.player

import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar

class PlayerViewExternalSyntheticLambda11(
    private val playerView: PlayerView,
    private val keepPoster: Boolean,
) : () -> Any? {
    override fun invoke(): Any? {
        (playerView.viewBinding.anchorPoint as FrameLayout).removeView(
            playerView.currentInfoView,
        )
        val viewBinding = playerView.viewBinding
        (viewBinding.skewMatrix2 as ProgressBar).visibility = View.VISIBLE
        (viewBinding.anchorPoint as FrameLayout).fadeOut()
        // The reference is dropped only after removeView above has used it.
        playerView.currentInfoView = null
        return if (keepPoster) {
            Unit
        } else {
            // Clear the poster frame once it has faded out
            (viewBinding.opacity as FrameLayout).fadeOut(endAction = PlayerViewExternalSyntheticLambda0(playerView, 1))
            Unit
        }
    }
}
