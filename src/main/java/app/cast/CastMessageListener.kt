/*
 * Turns JSON messages from a cast receiver into playback state on the owning ChromecastManager.
 * Each message is parsed and dispatched on its type field. Player events and video status set only
 * the playing flag. Media progress updates range, duration, position and the playing flag
 * together. All state lives on the owner and is written inside a with block, and any exception is
 * logged while the message is dropped.
 */
package app.cast

import android.util.Log
import com.google.android.gms.cast.Cast
import com.google.android.gms.cast.CastDevice
import org.json.JSONObject

/**
 * Holds no state of its own, so every field read or written below belongs to owner.
 */
class CastMessageListener(val owner: ChromecastManager) : Cast.MessageReceivedCallback {
    override fun onMessageReceived(castDevice: CastDevice, namespace: String, message: String) {
        with(owner) {
            Log.d("CastCustom", "Message received: $message")
            try {
                val json = JSONObject(message)
                val type = json.optString("type")
                // A missing type gives an empty string, which falls to the else branch and is only
                // logged.
                when (type) {
                    "player_event" -> {
                        // Event names other than these four are ignored and leave the playing flag
                        // untouched.
                        when (json.optString("event")) {
                            "play", "playing" -> {
                                // This notifies even when the flag was already true, unlike the
                                // video_status branch, which notifies only on a change.
                                playing = true
                                notifyPlaybackChanged(true)
                            }
                            "pause","paused" -> {
                                playing = false
                                notifyPlaybackChanged(false)
                            }
                        }
                    }

                    "video_status" -> {
                        // Any status other than PLAYING, including a missing one, counts as not
                        // playing.
                        val isPlaying = json.optString("status") == "PLAYING"
                        if (isPlaying != playing) {
                            playing = isPlaying
                            notifyPlaybackChanged(isPlaying)
                        }
                    }

                    "media_progress" -> {
                        // Records whether any owner field changed, so the listeners fire at most
                        // once per message.
                        var isStateChanged = false

                        val minTime = parseMillis(0L, json.opt("minTime"))
                        val maxTime = parseMillis(0, json.opt("maxTime"))

                        // A missing, non-numeric, zero or negative duration all become 0.0, which
                        // means no duration was reported.
                        val durationSec = (json.opt("duration") as? Number)
                            ?.toDouble()
                            ?.takeIf { it > 0.0 }
                            ?: 0.0
                        // Values below two days are taken as seconds, larger ones as milliseconds
                        val durationMs =
                            if (durationSec > 0.0) durationSec.let { if (it < 172800.0) it * 1000.0 else it }.toLong() else 0L

                        // For example, 3600 becomes 3600000 ms, while 1.7e12 is kept as
                        // milliseconds. With no duration reported, the owner's last known duration
                        // is used to resolve currentTime.
                        val totalDuration = durationMs.takeIf { it > 0 } ?: duration

                        // In live mode the position is measured against a rolling two-hour window
                        // rather than the stream's duration.
                        val position = if (liveMode) {
                            playerView?.let { view ->
                                if (view.watchFromLiveClicked) {
                                    val eventStartTime = view.eventStartTimeForWatchFromLiveClicked
                                }
                            }
                            // A missing or non-numeric currentTime gives position 0.
                            val rawCurrentTime = json.opt("currentTime") as? Number
                            rawCurrentTime?.let {
                                val timeSec = it.toDouble()
                                // Epoch seconds: position inside a two-hour live window
                                if (timeSec in 1000000000.0..2000000000.0) {
                                    val maxLiveMillis = 7200000L
                                    // For example, a time ten minutes before now gives 7200000 -
                                    // 600000 = 6600000 ms. Times more than two hours back clamp to
                                    // 0, and future times clamp to 7200000.
                                    val liveTimeMs = (timeSec * 1000).toLong()
                                    val streamStartMs = System.currentTimeMillis() - maxLiveMillis
                                    val positionMs = liveTimeMs - streamStartMs
                                    positionMs.coerceIn(0, maxLiveMillis)
                                } else {
                                    // Values outside the epoch range are read as ordinary stream
                                    // times.
                                    parseMillis(totalDuration, json.opt("currentTime"))
                                }
                            } ?: 0L
                        } else {
                            parseMillis(totalDuration, json.opt("currentTime"))
                        }

                        // A missing isPlaying keeps the current flag, so its absence never counts
                        // as a change.
                        val isPlaying = json.optBoolean("isPlaying", playing)

                        // The fallback applies only when both bounds are zero. A single reported
                        // bound takes the other branch.
                        if (liveMode && minTime == 0L && maxTime == 0L) {
                            // Live without a reported range: fall back to a two-hour window
                            if (this.minTime != 0L) {
                                this.minTime = 0L
                                isStateChanged = true
                            }
                            if (this.maxTime != 7200000L) {
                                this.maxTime = 7200000L
                                isStateChanged = true
                            }
                        } else {
                            // Zero bounds never overwrite a stored value, so an earlier range
                            // survives messages that omit it.
                            if (minTime > 0 && minTime != this.minTime) {
                                this.minTime = minTime
                                isStateChanged = true
                            }
                            if (maxTime > 0 && maxTime != this.maxTime) {
                                this.maxTime = maxTime
                                isStateChanged = true
                            }
                        }

                        // A zero duration is likewise ignored rather than clearing the stored
                        // duration.
                        if (durationMs > 0 && durationMs != duration) {
                            duration = durationMs
                            isStateChanged = true
                        }
                        if (position != this.position) {
                            this.position = position
                            isStateChanged = true
                        }
                        if (isPlaying != playing) {
                            playing = isPlaying
                            isStateChanged = true
                        }
                        // Progress listeners run before the playback callback, and each runs once
                        // however many fields changed.
                        if (isStateChanged) {
                            progressListeners.forEach { it.invoke() }
                            notifyPlaybackChanged(playing)
                        }
                        Log.d("media_progress", json.toString())
                    }
                    else -> Log.w("CastCustom", "Unknown type=$type")
                }
            } catch (e: Exception) {
                // This also catches exceptions thrown by parseMillis or by the listeners, since
                // they run inside the try.
                Log.e("CastCustom", "Failed to parse message: $message", e)
            }
        }
    }
}
