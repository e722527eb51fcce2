/*
 * Converts a team response into its UI model, where each team carries related menus. Control
 * passes from map to mapTeamItem for each team, then to mapMenuItems for each menu, then to
 * mapEventUiRelatedMenu for that menu's Data. There HomeMapper turns the contained items into
 * category items, so a team's menu content follows the same rules as home screen categories.
 */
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
        items = input.Items?.map { mapTeamItem(it) }
    )

    /**
     * A null team still yields a TeamUiItem with null fields; menuItems is null when the team or
     * its MenuItems list is absent.
     */
    private fun mapTeamItem(item: TeamItem?)= TeamUiItem(
        code = item?.Code,
        id = item?.Id,
        logo = item?.Logo,
        name = item?.Name,
        poster = item?.Poster,
        menuItems = item?.MenuItems?.map { mapMenuItems(it) },
    )
    /**
     * Copies every field as it is except Data, which is converted further.
     */
    private fun mapMenuItems(menu: RelatedMenu) = RelatedMenuUi(
        adImagePath = menu.AdImagePath,
        data = mapEventUiRelatedMenu(menu.Data),
        id = menu.Id,
        menuItemCode = menu.MenuItemCode,
        name = menu.Name,
        property = menu.Property,
        propertyClass = menu.PropertyClass,
        slug = menu.Slug,
        sortOrder = menu.SortOrder,
        type = menu.Type,
        uri = menu.Uri,
    )

    /**
     * Always returns a RelatedMenuUiItems, even for null input, in which case its items is null.
     */
    private fun mapEventUiRelatedMenu(items: RelatedMenuItems?): RelatedMenuUiItems {
        return RelatedMenuUiItems(
            items = items?.Items?.map {
                homeMapper.mapCategoryItem(it)
            }
        )
    }

}
