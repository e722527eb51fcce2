package com.zalvara.connect.presentation.player.base.eventPage.adapter.headToHead

import androidx.media3.datasource.cache.CachedContentIndex
import com.zalvara.connect.presentation.base.BaseViewHolder

/**
 * Adds no behaviour beyond BaseViewHolder.
 */
class HeadToHeadViewHolder constructor(
    val binding: CachedContentIndex,
) : BaseViewHolder(binding) {

}
