/*
 * Contract for a mutable media chunk: position, optional URL and period id.
 */
package tv.anypoint.flower.sdk.core.api

interface MediaChunkStub {
    var currentPosition: Int
    var url: String?
    var periodId: String?
}
