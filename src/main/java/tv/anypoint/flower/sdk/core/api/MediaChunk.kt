/*
 * Mutable MediaChunkStub holder whose defaults are position 0 with null URL and period id.
 */
package tv.anypoint.flower.sdk.core.api

data class MediaChunk(
    override var currentPosition: Int = 0,
    override var url: String? = null,
    override var periodId: String? = null
) : MediaChunkStub
