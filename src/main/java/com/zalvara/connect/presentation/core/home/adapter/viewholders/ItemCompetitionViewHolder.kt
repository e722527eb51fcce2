package com.zalvara.connect.presentation.core.home.adapter.viewholders

import android.widget.TextView
import com.zalvara.connect.domain.uiModel.home.HomeItemUi
import com.zalvara.connect.presentation.base.BaseViewHolder
import com.zalvara.connect.presentation.databinding.ItemLineUpBinding

/**
 * Competition row of the home and related lists: the header shows the row's name and opens the
 * full list; a tap on the row opens the competition by its slug.
 */
class ItemCompetitionViewHolder(val binding: ItemLineUpBinding) : BaseViewHolder(binding) {

    fun bindView(
        item: HomeItemUi?,
        onItemClick: (competition: String?) -> Unit,
        viewAllClick: (viewAll: Boolean) -> Unit,
    ) {
        (binding.btvHeader as? TextView)?.text = item?.name
        binding.btvHeader.setOnClickListener { viewAllClick(true) }
        binding.root.setOnClickListener { onItemClick(item?.slug) }
    }
}
