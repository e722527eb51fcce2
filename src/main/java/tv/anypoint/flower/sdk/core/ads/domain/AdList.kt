package tv.anypoint.flower.sdk.core.ads.domain

import co.touchlab.stately.collections.ConcurrentMutableList

/**
 * Each instance gets its own thread-safe lists.
 */
class AdList(
    val ads: MutableList<Ad> = ConcurrentMutableList(),
    val fillerAds: MutableList<Ad> = ConcurrentMutableList(),
    val wrapperAds: MutableList<Ad> = ConcurrentMutableList(),
    val playedAds: MutableList<Ad> = ConcurrentMutableList(),
)
