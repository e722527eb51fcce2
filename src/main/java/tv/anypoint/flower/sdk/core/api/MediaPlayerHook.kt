/*
 * Gives access to the underlying player as an untyped, nullable object.
 */
package tv.anypoint.flower.sdk.core.api

interface MediaPlayerHook {
    fun getPlayer(): Any?
}
