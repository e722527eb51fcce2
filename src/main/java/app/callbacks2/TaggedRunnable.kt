package app.callbacks2

import android.view.View
import androidx.core.content.res.ResourcesCompat
import app.player.listener.DefaultPlayerAdapter
import app.text.GeneralUtils
import audio.AudioAttributes
import com.zalvara.connect.presentation.player.liveTv.LiveTvPlayerAdapter
import com.braze.ui.contentcards.adapters.ContentCardAdapter
import com.google.android.material.sidesheet.SideSheetBehavior

// Runnable carrying a target and an int argument; kind picks the action.
class TaggedRunnable(
    val target: Any,
    val arg: Int,
    val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                target as SideSheetBehavior<*>
                // get() can return null. A null view skips the call entirely.
                val view: View? = target.r.get()
                if (view != null) {
                    target.h(view, arg, false)
                }
            }
            1 -> {
                target as DefaultPlayerAdapter
                val audioFocusManager = target.audioFocusManager
                // arg is the audio focus change: 1 gain, -1 loss, -2 transient loss, -3 transient loss that may duck.
                when (arg) {
                    1 -> {
                        audioFocusManager.setFocusState(1)
                        val playerHandle = audioFocusManager.playerHandle
                        if (playerHandle != null) {
                            val player = playerHandle.player
                            // The current playWhenReady is passed back unchanged, so regaining
                            // focus does not turn playback on by itself.
                            player.updatePlayWhenReady(player.playWhenReady, 1, 1)
                        }
                    }
                    -3, -2 -> {
                        val audioAttributes: AudioAttributes? = audioFocusManager.audioAttributes
                        // -2 always updates the player and sets focus state 2. -3 does so only
                        // when the attributes' usage is 1. Otherwise only focus state 3 is set and
                        // the player is left alone.
                        if (arg == -2 || (audioAttributes != null && audioAttributes.usage == 1)) {
                            val playerHandle2 = audioFocusManager.playerHandle
                            if (playerHandle2 != null) {
                                val player = playerHandle2.player
                                val willPlay: Boolean = player.playWhenReady
                                // A player that wanted to play gets 2, otherwise 1. For example,
                                // playWhenReady true gives (true, 0, 2).
                                val playbackState = if (willPlay) 2 else 1
                                player.updatePlayWhenReady(willPlay, 0, playbackState)
                            }
                            audioFocusManager.setFocusState(2)
                        } else {
                            audioFocusManager.setFocusState(3)
                        }
                    }
                    -1 -> {
                        // Focus is abandoned even when no player handle is attached.
                        val playerHandle3 = audioFocusManager.playerHandle
                        if (playerHandle3 != null) {
                            val player = playerHandle3.player
                            val willPlay: Boolean = player.playWhenReady
                            player.updatePlayWhenReady(
                                willPlay,
                                -1,
                                if (!willPlay) 1 else 2
                            )
                        }
                        audioFocusManager.abandonFocus()
                    }
                    else -> GeneralUtils.logIntConcat(arg, "Unknown focus change type: ", "AudioFocusManager")
                }
            }
            2 -> {
                ContentCardAdapter.a(target as ContentCardAdapter, arg)
            }
            3 -> {
                ResourcesCompat.FontCallback.b(target as ResourcesCompat.FontCallback, arg)
            }
            else -> {
                target as LiveTvPlayerAdapter
                val currentRetry = target.retryCount
                val storedToken = arg
                // This acts only while retryCount still equals the value captured in arg.
                // Incrementing it turns any other runnable holding the same value into a no-op.
                if (currentRetry == storedToken && currentRetry == storedToken) {
                    target.retryCount = currentRetry + 1
                    target.getControlsLayout()?.setCasting(true)
                }
            }
        }
    }
}
