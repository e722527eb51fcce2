package app.media.audio

import androidx.media3.exoplayer.audio.AudioCapabilities

/** Keeps the latest audio capabilities reported by ActionReceiver and tells its listener of changes. */
class BroadcastSink(private val onChanged: (AudioCapabilities) -> Unit = {}) {
    var capabilities: AudioCapabilities? = null
        private set

    companion object {
        @JvmStatic
        fun update(sink: BroadcastSink, capabilities: AudioCapabilities) {
            if (capabilities == sink.capabilities) return
            sink.capabilities = capabilities
            sink.onChanged(capabilities)
        }
    }
}
