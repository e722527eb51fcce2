/*
 * Receives ad load, play, stop and error events; onPlay may be omitted.
 */
package tv.anypoint.flower.sdk.core.player

interface AdPlayerCallback {
    fun onLoaded(mediaUrl: String, duration: Int)

    fun onPlay(mediaUrl: String) {}
    fun onStopped()
    fun onError(mediaUrl: String, t: Throwable)
}
