/*
 * Holds an ItemLineUpBinding, hands it to BaseViewHolder and exposes it as binding, adding no
 * behavior of its own.
 */
package com.zalvara.connect.presentation.player.base.eventPage.adapter

import com.zalvara.connect.presentation.base.BaseViewHolder
import com.zalvara.connect.presentation.databinding.ItemLineUpBinding

class LineUpStartViewHolder constructor(
    val binding: ItemLineUpBinding,
) : BaseViewHolder(binding)
