package tv.anypoint.flower.sdk.core.api

interface MediaPlayerHook {
    val player: Any
}
