/*
 * Holds an ItemHeadToHeadBinding, hands it to BaseViewHolder and exposes it as binding, adding
 * nothing else.
 */
package com.zalvara.connect.presentation.player.base.eventPage.adapter.headToHead

import com.zalvara.connect.presentation.databinding.ItemHeadToHeadBinding
import com.zalvara.connect.presentation.base.BaseViewHolder

class HeadToHeadViewHolder constructor(
    val binding: ItemHeadToHeadBinding,
) : BaseViewHolder(binding) {

}
