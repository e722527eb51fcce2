package tv.anypoint.flower.sdk.core.player

import tv.anypoint.flower.sdk.core.util.DeferredStub

/**
 * Queries return DeferredStub results for the caller to await; playback commands return nothing.
 */
interface AdPlayer {
    fun isPause(): DeferredStub<Boolean>

    fun load(mediaUrls:ArrayList<String>, fromIndex:Int, adPlayerView: AdPlayerView)

    fun playNextItem():DeferredStub<Boolean>

    fun addCallback(callback: AdPlayerCallback)

    fun removeCallback(callback: AdPlayerCallback)

    fun getCurrentAdProgress():DeferredStub<AdProgress>
    fun play()
    fun pause()
    /** Plays the loaded ads without sound when [mute] is true, at full volume otherwise. */
    fun setMute(mute: Boolean)
    fun resume()
    fun stop()
}
