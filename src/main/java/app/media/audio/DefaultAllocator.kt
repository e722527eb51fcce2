package app.media.audio

import android.content.Context
import android.content.Intent
import androidx.media3.exoplayer.audio.AudioCapabilities

/** Reads the audio output capabilities after an HDMI or headset broadcast. */
object DefaultAllocator {
    @JvmStatic
    @androidx.annotation.OptIn(androidx.media3.common.util.UnstableApi::class)
    fun parse(context: Context, intent: Intent?): AudioCapabilities = AudioCapabilities.getCapabilities(context)
}
