/*
 * Player abstraction exposing the current chunk, volume, playing state, position and height, plus
 * pause and resume.
 */
package tv.anypoint.flower.sdk.core.api

const val ERROR_CURRENT_POSITION = -999999

interface MediaPlayerAdapter {
    val currentMediaChunk: MediaChunkStub
    val volume: Float
    val isPlaying: Boolean
    val currentPosition: Int
    val height: Int

    fun pause()
    fun resume()
}
