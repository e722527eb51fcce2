/*
 * Handles a click on an option row: kind 0 reads the option at position from
 * controls.liveTvOptions, any other kind from controls.options. The player's adapter is asked for
 * a callback and an aux view by the option's kind; a callback wins, otherwise the aux view is
 * shown, the controls are shown, and the hide timer is cancelled.
 */
package app.player.ui

import android.view.View
import com.zalvara.connect.luigiPlayer.player.controls.PlayerControlsView

class OptionClickListener(
    private val controls: PlayerControlsView,
    private val position: Int,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val clickedOption = controls.liveTvOptions[position]
                val auxView =
                    controls.playerView?.adapter?.getAuxView(clickedOption.kind)
                val cb =
                    controls.playerView?.adapter?.getCallbackFactory(clickedOption.kind)
                // If both lookups give null, or playerView or its adapter is null, the click does
                // nothing.
                if (cb != null) {
                    cb.invoke()
                } else if (auxView != null) {
                    controls.playerView?.showAuxView(auxView)
                    PlayerControlsView.showControls(controls)
                    controls.hideTimer.cancel()
                }
            }

            else -> {
                val clickedOption = controls.options[position]
                when (clickedOption.kind) {
                    // Option kind 6 skips both lookups and only calls onActivityStart on the
                    // adapter.
                    6 -> {
                        controls.playerView?.adapter?.onActivityStart()
                    }

                    else -> {
                        val auxView =
                            controls.playerView?.adapter?.getAuxView(clickedOption.kind)
                        val cb =
                            controls.playerView?.adapter?.getCallbackFactory(clickedOption.kind)
                        if (cb != null) {
                            cb.invoke()
                        } else if (auxView != null) {
                            controls.playerView?.showAuxView(auxView)
                            PlayerControlsView.showControls(controls)
                            controls.hideTimer.cancel()
                        }
                    }
                }
            }
        }
    }
}
