/*
 * Playback position and length; NOT_READY uses -1 to differ from the defaults.
 */
package tv.anypoint.flower.sdk.core.player

data class AdProgress(
    val currentTime: Int = 0,
    val duration: Int = 0
) {
    companion object {
        val NOT_READY = AdProgress(currentTime = -1, duration = -1)
    }
}
