/*
 * Wraps a player adapter and a numeric id in a no-argument function object, and invoking it runs
 * one player operation chosen by that id. Several ids share a behavior: 2, 9 and 11 stop the
 * player view, 3 and 6 dismiss the activity's snackbar, and 4 and 7 show it again. Id 5 and every
 * unlisted id fade out and clear the Chromecast frame. The remaining ids retry playback, close the
 * player, open option 5's view, reload playback, share the video title, or close the open option
 * view. Every action reaches the player through the adapter's playerView, and the snackbar actions
 * also go through its context.
 */
package com.zalvara.connect.luigiPlayer.player

import android.content.Intent
import android.widget.FrameLayout
import androidx.emoji2.text.MetadataRepo
import com.zalvara.connect.apac.R
import com.zalvara.connect.presentation.player.base.BasePlayerActivity
import com.zalvara.connect.presentation.player.base.BasePlayerAdapter
import com.zalvara.connect.extensions.fadeOut

/**
 * Player actions bound to an adapter, selected by [actionId].
 */
class PlayerAdapterAction(
    val adapter: BasePlayerAdapter,
    val actionId: Int
) : () -> Unit {

    /**
     * Dispatches on the id, and ids outside 0 to 13 fall through to the Chromecast teardown in the
     * else branch.
     */
    override fun invoke() {
        when (actionId) {
            0 -> {
                // Drops the Wi-Fi only restriction and retries playback.
                val playerView = adapter.playerView
                // The network preference is turned off before prepare, so the retry runs without
                // it, and prepare still runs when no request listener is set.
                playerView.requestListener?.let {
                    (it as BasePlayerActivity).viewModel.turnOffNetworkPreference()
                }
                playerView.prepare()
            }

            1 -> {
                adapter.close()
            }

            2 -> {
                adapter.playerView.stop(true)
            }

            3 -> {
                // The safe cast means that a context other than BasePlayerActivity makes this
                // action do nothing.
                val activity = adapter.playerView.context as? BasePlayerActivity
                activity?.dismissSnackBar(false)
            }

            4 -> {
                val activity = adapter.playerView.context as? BasePlayerActivity
                // This shows the activity's current snackbar again, and nothing happens if there
                // is none.
                activity?.currentSnackBar?.show()
            }

            5 -> {
                val playerView = adapter.playerView
                // The frame's children are removed in the fadeOut callback, while
                // chromecastViewActive is cleared as soon as the fade is started.
                val chromecastFrame = playerView.viewBinding.playerLayer.chromecastFrame as FrameLayout
                chromecastFrame.fadeOut { chromecastFrame.removeAllViews() }
                playerView.chromecastViewActive = false
            }

            6 -> {
                val activity = adapter.playerView.context as? BasePlayerActivity
                activity?.dismissSnackBar(false)
            }

            7 -> {
                val activity = adapter.playerView.context as? BasePlayerActivity
                activity?.currentSnackBar?.show()
            }

            8 -> {
                val playerView = adapter.playerView
                // The adapter is asked for option 5's view, and a null result means nothing is
                // shown.
                playerView.adapter.viewForOption(5)?.let { playerView.showOption(it) }
            }

            9 -> {
                adapter.playerView.stop(true)
            }

            10 -> {
                // Options are closed first, then reset and prepare restart playback, and the zoom
                // event is re-sent with the current orientation so listeners match the new
                // session.
                adapter.playerView.closeOptions()
                val playerView = adapter.playerView
                playerView.reset()
                playerView.prepare()
                playerView.triggerZoomStatusChangedEvent(playerView.playerControlsView.isLandscape)
            }

            11 -> {
                adapter.playerView.stop(true)
            }

            12 -> {
                // Shares the current video title through the system chooser.
                val intent = Intent()
                // This sends plain text made from the share message resource with the video title,
                // which is read through the adapter's base video data.
                intent.action = Intent.ACTION_SEND
                val resources = adapter.context.resources
                val baseVideoData = adapter.baseVideoData
                intent.putExtra(
                    Intent.EXTRA_TEXT,
                    resources.getString(R.string.player_share_message, baseVideoData?.title)
                )
                intent.type = "text/plain"
                // Passing a null title to the chooser leaves the system's default chooser title.
                adapter.context.startActivity(Intent.createChooser(intent, null))
            }

            13 -> {
                // Closes only the controls' open option view, and playback is left untouched.
                adapter.playerView.playerControlsView.closeOptionView()
            }

            else -> {
                // This is the same teardown as id 5 and covers any unlisted id.
                val playerView = adapter.playerView
                val chromecastFrame = playerView.viewBinding.playerLayer.chromecastFrame as FrameLayout
                chromecastFrame.fadeOut { chromecastFrame.removeAllViews() }
                playerView.chromecastViewActive = false
            }
        }
    }
}

/** The adapter's video data under the name the share action reads it by. */
private val BasePlayerAdapter.baseVideoData get() = getBaseVideoData()
