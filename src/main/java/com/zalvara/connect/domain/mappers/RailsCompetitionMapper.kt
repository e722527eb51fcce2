/*
 * Builds the competitions UI model from a competitions response that may be null. Competition
 * items are converted here, and filter entries are handed to HomeMapper. A missing model or a
 * missing list gives an empty list, never null.
 */
package com.zalvara.connect.domain.mappers

import com.zalvara.connect.domain.models.competitions.CompetitionItem
import com.zalvara.connect.domain.models.competitions.CompetitionsModel
import com.zalvara.connect.domain.uiModel.competitions.competition.CompetitionItemUiModel
import com.zalvara.connect.domain.uiModel.competitions.competition.CompetitionsUiModel

class RailsCompetitionMapper(val homeMapper: HomeMapper): BaseMapper<CompetitionsModel?, CompetitionsUiModel> {

    /**
     * mapNotNull drops null competition items, so three items with one null among them give two UI
     * items.
     */
    override fun map(model: CompetitionsModel?): CompetitionsUiModel = CompetitionsUiModel(
        items = model?.Items?.mapNotNull { mapCompetitionItem(it) }.orEmpty(),
        filter =  model?.Filter?.map{
            homeMapper.mapFilterItem(it)
        }.orEmpty()
    )

    /**
     * Returns null for a null item, which lets mapNotNull above skip it; the other fields are
     * copied as they are.
     */
    private fun mapCompetitionItem(item: CompetitionItem?) = item?.let {
        CompetitionItemUiModel(
            code = it.Code,
            id = it.Id,
            logo = it.Logo,
            menuItems = it.MenuItems,
            name = it.Name,
            genre = it.Genre,
            poster = it.Poster,
        )
    }
}
