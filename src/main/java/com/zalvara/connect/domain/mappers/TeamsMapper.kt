/*
 * Converts a teams response into its UI model by copying code, id, logo and name for each team; a
 * null Items list stays null.
 */
package com.zalvara.connect.domain.mappers

import com.zalvara.connect.domain.models.competitions.teams.TeamsItem
import com.zalvara.connect.domain.models.competitions.teams.TeamsModel
import com.zalvara.connect.domain.uiModel.content.teams.TeamsUiItem
import com.zalvara.connect.domain.uiModel.content.teams.TeamsUiModel

class TeamsMapper : BaseMapper<TeamsModel, TeamsUiModel> {
    override fun map(input: TeamsModel) = TeamsUiModel(
        items = input.Items?.map { mapTeamItem(it) }
    )

    /**
     * A null team entry still yields a TeamsUiItem, with all four fields null.
     */
    private fun mapTeamItem(item: TeamsItem?) = TeamsUiItem(
        code = item?.Code,
        id = item?.Id,
        logo = item?.Logo,
        name = item?.Name,
    )
}
