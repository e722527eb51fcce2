/*
 * Converts a competition domain model into its UI model, copying scalar fields and turning each
 * related menu, with its nested data block, into UI form. Category items inside a menu's data are
 * handed to the shared HomeMapper, so their output follows that mapper's rules. Missing pieces
 * never stop the mapping: they come through as null fields.
 */
package com.zalvara.connect.domain.mappers

import com.zalvara.connect.domain.models.competitions.competition.Competition
import com.zalvara.connect.domain.models.competitions.competition.CompetitionModel
import com.zalvara.connect.domain.models.event.RelatedMenu
import com.zalvara.connect.domain.models.event.RelatedMenuItems
import com.zalvara.connect.domain.uiModel.content.CompetitionUi
import com.zalvara.connect.domain.uiModel.content.CompetitionUiModel
import com.zalvara.connect.domain.uiModel.event.RelatedMenuUi
import com.zalvara.connect.domain.uiModel.event.RelatedMenuUiItems

class CompetitionMapper(var homeMapper: HomeMapper) :
    BaseMapper<CompetitionModel, CompetitionUiModel> {

    override fun map(input: CompetitionModel): CompetitionUiModel {
        return CompetitionUiModel(
            mapCompetition(input.Competition),
        )
    }

    /**
     * A null competition still yields a CompetitionUi with every field null. The arguments are
     * positional, so their order must follow the CompetitionUi constructor.
     */
    private fun mapCompetition(competition: Competition?): CompetitionUi {

        return CompetitionUi(
            competition?.Code,
            competition?.Genre, competition?.Id, competition?.Logo,
            competition?.Poster, competition?.HasTeam, competition?.MenuItems?.map { it.mapMenuItems() },
            competition?.Name
        )
    }

    /**
     * With a null Data block this returns an item whose fields are all null, not null itself.
     */
    private fun RelatedMenuItems?.mapEventUiRelatedMenu(): RelatedMenuUiItems{
        return RelatedMenuUiItems(items = this?.Items?.map { homeMapper.mapCategoryItem(it) },
            buttonLabel = this?.ButtonLabel,
            height = this?.Height,
            id = this?.Id,
            imagePath = this?.ImagePath,
            url = this?.URL,
            width = this?.Width,
            countdownDate = this?.CountdownDate)
    }

    private fun RelatedMenu.mapMenuItems(): RelatedMenuUi {
        return RelatedMenuUi(
            adImagePath = this.AdImagePath, data = this.Data.mapEventUiRelatedMenu(), id = this.Id, menuItemCode = this.MenuItemCode,
            name = this.Name, property = this.Property, propertyClass = this.PropertyClass,
            slug = this.Slug, sortOrder = this.SortOrder, type = this.Type,
            uri = this.Uri
        )
    }
}
