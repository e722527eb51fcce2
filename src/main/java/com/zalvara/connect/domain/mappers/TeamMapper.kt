package com.zalvara.connect.domain.mappers

import com.zalvara.connect.domain.models.competitions.team.TeamItem
import com.zalvara.connect.domain.models.competitions.team.TeamModel
import com.zalvara.connect.domain.models.event.RelatedMenu
import com.zalvara.connect.domain.models.event.RelatedMenuItems
import com.zalvara.connect.domain.uiModel.content.team.TeamUiItem
import com.zalvara.connect.domain.uiModel.content.team.TeamUiModel
import com.zalvara.connect.domain.uiModel.event.RelatedMenuUi
import com.zalvara.connect.domain.uiModel.event.RelatedMenuUiItems

class TeamMapper(val homeMapper: HomeMapper) : BaseMapper<TeamModel, TeamUiModel> {
    override fun map(input: TeamModel)= TeamUiModel(
        items = input.items?.map { mapTeamItem(it) }
    )

    private fun mapTeamItem(item: TeamItem?)= TeamUiItem(
        code = item?.code,
        id = item?.id,
        logo = item?.logo,
        name = item?.name,
        poster = item?.poster,
        menuItems = item?.menuItems?.map { mapMenuItems(it) },
    )
    private fun mapMenuItems(menu: RelatedMenu) = RelatedMenuUi(
        adImagePath = menu.adImagePath,
        data = mapEventUiRelatedMenu(menu.data),
        id = menu.id,
        menuItemCode = menu.menuItemCode,
        name = menu.name,
        property = menu.property,
        propertyClass = menu.propertyClass,
        slug = menu.slug,
        sortOrder = menu.sortOrder,
        type = menu.type,
        uri = menu.uri,
    )

    /**
     * Always returns a wrapper object, even for null input. In that case the wrapper's items is
     * null.
     */
    private fun mapEventUiRelatedMenu(items: RelatedMenuItems?): RelatedMenuUiItems {
        return RelatedMenuUiItems(
            items = items?.items?.map {
                homeMapper.mapCategoryItem(it)
            }
        )
    }

}
