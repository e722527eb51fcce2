/*
 * Extension that repairs an HLS chunk lacking a URL, using the player's current position and the
 * manipulation server's segment lookup; the rebuilt chunk has no period id.
 */
package tv.anypoint.flower.sdk.core.api

import tv.anypoint.flower.sdk.core.manifest.proxy.ManipulationServerHandler

// Without a URL the chunk is rebuilt from the segment at the player's accumulated position.
fun MediaChunkStub.fixHlsChunk(
    manipulationServerHandler: ManipulationServerHandler,
    mediaPlayerAdapter: MediaPlayerAdapter
): MediaChunkStub {
    if (this.url == null) {
        val currentPosition = mediaPlayerAdapter.currentPosition
        val segmentByAccumulatedDuration = manipulationServerHandler
            .getSegmentByAccumulatedDuration()
        // The offset is the player position minus b(); for example, 12000 minus 10000 gives 2000.
        val periodOffset = currentPosition - segmentByAccumulatedDuration.b()
        return MediaChunk(
            periodOffset.toInt(),
            segmentByAccumulatedDuration.e().firstOrNull() as String?,
            null
        )
    }
    // A chunk that already has a URL comes back as the same instance.
    return this
}
