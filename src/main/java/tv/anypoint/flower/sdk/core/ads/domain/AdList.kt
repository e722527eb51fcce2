package tv.anypoint.flower.sdk.core.ads.domain

import co.touchlab.stately.collections.ConcurrentMutableList

/**
 * Each instance gets its own thread-safe lists, which callers see only as read-only List.
 */
class AdList(
    val ads: List<Ad> = ConcurrentMutableList(),
    val fillerAds: List<Ad> = ConcurrentMutableList(),
    val wrapperAds: List<Ad> = ConcurrentMutableList(),
    val playedAds: List<Ad> = ConcurrentMutableList(),
)
