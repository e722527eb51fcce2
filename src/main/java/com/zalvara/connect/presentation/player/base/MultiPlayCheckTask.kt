/*
 * Periodic multi-play check that asks the view model to verify the video's multi-play token,
 * unless the player is idle, ended or in error, or there is no token.
 */
package com.zalvara.connect.presentation.player.base

import callbacks.MultiPlayResponse
import com.zalvara.connect.domain.request.player.MultiPlayRequest
import com.zalvara.connect.luigiPlayer.player.PlayerView

class MultiPlayCheckTask(
    private val playerView: PlayerView,
    private val playerHost: BasePlayerAdapter
) : () -> Unit {

    override fun invoke() {
        println("PERIODIC_JOB_ID_MULTI_PLAY")
        if (playerView.state == PlayerView.State.Idle ||
            playerView.state == PlayerView.State.Ended ||
            playerView.state == PlayerView.State.Error
        ) {
            return
        }
        val token = playerHost.getBaseVideoData()?.multiPlayToken ?: return
        val listener = playerView.requestListener
        // The cast to BasePlayerActivity throws for any other listener type, and the callback is
        // set before the request so that the reply finds it.
        if (listener != null) {
            (listener as BasePlayerActivity).multiPlayCallback = MultiPlayResponse(2, playerView, playerHost)
            listener.viewModel.checkMultiPlay(MultiPlayRequest(token))
        }
    }
}
