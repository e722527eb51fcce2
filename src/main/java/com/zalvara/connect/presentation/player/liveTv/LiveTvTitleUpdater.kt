/*
 * A periodic job body that reads the guide's programmes from aux view 1 and picks the one airing
 * at the player's current time. When that programme differs from adapter.currentProgram, it
 * updates the title and subtitle, stores the programme and re-enables cast on the controls during
 * a cast session. It then requests Mux data for the programme, which comes back to
 * muxDataResponse.
 */
package com.zalvara.connect.presentation.player.liveTv

import app.cast.ChromecastManager
import com.zalvara.connect.extensions.isCurrent
import com.zalvara.connect.luigiPlayer.player.PlayerView
import com.zalvara.connect.presentation.player.base.BasePlayerActivity
import com.zalvara.connect.presentation.player.liveTv.options.LiveTvSelectorView

class LiveTvTitleUpdater(
    val adapter: LiveTvPlayerAdapter,
    val playerView: PlayerView
) : () -> Unit {
    override fun invoke() {
        // Aux view 1 is the TV guide selector
        val program = (adapter.getAuxView(1) as? LiveTvSelectorView)?.getPrograms()
        if (!program.isNullOrEmpty()) {
            val currentProgram = program.firstOrNull { it.isCurrent(playerView.currentTime) }
            // Comparing ids makes the updates below run once per programme change, not on every
            // tick.
            if (currentProgram != null && adapter.currentProgram?.id != currentProgram.id) {
                // A missing title or subtitle is shown as an empty string.
                playerView.title = currentProgram.title ?: ""
                playerView.titleSub = currentProgram.subtitle ?: ""
                adapter.currentProgram = currentProgram
                if ((if (adapter.controlsLayout != null) ChromecastManager.currentSession() else null) != null) {
                    adapter.controlsLayout?.setCastEnabled(true)
                }
                currentProgram.id?.let { eventId ->
                    (playerView.requestListener as BasePlayerActivity?)?.requestMuxData(
                        eventId,
                        adapter::muxDataResponse
                    )
                }
            }
        }
    }
}
