/*
 * Maps an event domain model to its UI model. Scalar fields are copied by name, and the programme,
 * video and related-menu lists are converted item by item through private extension helpers. The
 * helpers take nullable receivers and always build a UI object, so a null element inside a list
 * becomes an object whose fields are all null rather than being skipped. Category items inside
 * each menu's data go through the shared HomeMapper. A null list on the event stays null in the
 * result.
 */
package com.zalvara.connect.domain.mappers

import com.zalvara.connect.domain.models.event.Channel
import com.zalvara.connect.domain.models.event.EpgList
import com.zalvara.connect.domain.models.event.EpgListItem
import com.zalvara.connect.domain.models.event.EventModel
import com.zalvara.connect.domain.models.event.RelatedMenu
import com.zalvara.connect.domain.models.event.RelatedMenuItems
import com.zalvara.connect.domain.models.general.epg.Epg
import com.zalvara.connect.domain.models.general.vod.Vod
import com.zalvara.connect.domain.uiModel.event.ChannelUi
import com.zalvara.connect.domain.uiModel.event.EpgListItemUi
import com.zalvara.connect.domain.uiModel.event.EpgListUi
import com.zalvara.connect.domain.uiModel.event.EpgUi
import com.zalvara.connect.domain.uiModel.event.EventUiModel
import com.zalvara.connect.domain.uiModel.event.RelatedMenuUi
import com.zalvara.connect.domain.uiModel.event.RelatedMenuUiItems
import com.zalvara.connect.domain.uiModel.event.VodUi

class EventMapper(val homeMapper: HomeMapper) :
    BaseMapper<EventModel, EventUiModel> {
    /**
     * EpgList and VodList keep their length and order, null entries included. ContentDataMapper,
     * by contrast, drops null programme entries.
     */
    override fun map(input: EventModel): EventUiModel {
        return EventUiModel(
            AwayTeamLogo = input.AwayTeamLogo,
            EpgList = input.EpgList?.map { it.mapToEpgUi() },
            EventEndTime = input.EventEndTime,
            EventStartTime = input.EventStartTime,
            Genre = input.Genre,
            HomeTeamLogo = input.HomeTeamLogo,
            OptaId = input.OptaId,
            Poster = input.Poster,
            ShowLogo = input.ShowLogo,
            SportBillyId = input.SportBillyId,
            Subtitle = input.Subtitle,
            Title = input.Title,
            VodList = input.VodList?.map { it.mapToVodUi() },
            MenuItems = input.MenuItems?.map { it.mapToMenuItems() }

        )
    }

    /**
     * Although the return type is nullable, this always returns a ChannelUi, with every field null
     * when the receiver is null.
     */
    private fun Channel?.mapToChannelUi(): ChannelUi? {
        return ChannelUi(
            cmsChannelId = this?.CmsChannelId,
            contentId = this?.ContentId,
            headline = this?.Headline,
            id = this?.Id,
            isOverflow = this?.IsOverflow,
            logo = this?.Logo,
            name = this?.Name,
            sortOrder = this?.SortOrder
        )
    }

    /**
     * Builds one guide row from a channel and its programme list. A null receiver gives a row with
     * an all-null channel and a null list.
     */
    private fun EpgListItem?.mapToEpgListItemUi(): EpgListItemUi? {
        return EpgListItemUi(
            Channel = this?.Channel.mapToChannelUi(),
            EpgList = this?.EpgList?.map { it.mapToEpgUi() }
        )
    }

    /**
     * Wraps each item through mapToEpgListItemUi. A null receiver or null Items gives a wrapper
     * whose Items is null.
     */
    private fun EpgList?.mapToEpgListUi(): EpgListUi? {
        return EpgListUi(
            Items = this?.Items?.map { it.mapToEpgListItemUi() }
        )
    }

    /**
     * Every field is copied by name, so the EpgId source lands in the EpgID parameter whatever the
     * constructor's parameter order.
     */
    private fun Epg?.mapToEpgUi(): EpgUi {
        return EpgUi(
            AwayTeamLogo = this?.AwayTeamLogo,
            AwayTeamName = this?.AwayTeamName,
            ChannelId = this?.ChannelId,
            EndTime = this?.EndTime,
            Genre = this?.Genre,
            HomeTeamLogo = this?.HomeTeamLogo,
            HomeTeamName = this?.HomeTeamName,
            EpgID = this?.EpgId,
            IsLive = this?.IsLive,
            Poster = this?.Poster,
            ShowLogo = this?.ShowLogo,
            StartTime = this?.StartTime,
            Subtitle = this?.Subtitle,
            Title = this?.Title,
            VideoTag = this?.VideoTag
        )
    }

    /**
     * This is the same mapping as in CompetitionMapper. A null Data block yields an item with
     * all-null fields, and homeMapper converts each category item.
     */
    private fun RelatedMenuItems?.mapToEventUiRelatedMenu(): RelatedMenuUiItems {
        return RelatedMenuUiItems(items = this?.Items?.map { homeMapper.mapCategoryItem(it) },
            buttonLabel = this?.ButtonLabel,
            height = this?.Height,
            id = this?.Id,
            imagePath = this?.ImagePath,
            url = this?.URL,
            width = this?.Width,
            countdownDate = this?.CountdownDate)
    }

    private fun RelatedMenu.mapToMenuItems(): RelatedMenuUi {
        return RelatedMenuUi(
            adImagePath = this.AdImagePath, data = this.Data.mapToEventUiRelatedMenu(), id = this.Id, menuItemCode = this.MenuItemCode,
            name = this.Name, property = this.Property, propertyClass = this.PropertyClass,
            slug = this.Slug, sortOrder = this.SortOrder, type = this.Type,
            uri = this.Uri
        )
    }

    /**
     * Each VodList entry, a null one included, yields a VodUi. For a null entry every field is
     * null.
     */
    private fun Vod?.mapToVodUi(): VodUi {
        return VodUi(
            id = this?.Id,
            cmsContentId = this?.CmsContentId,
            title = this?.Title,
            subtitle = this?.Subtitle,
            startTime = this?.StartTime,
            duration = this?.Duration,
            isFree = this?.IsFree,
            headline = this?.Headline,
            videoTag = this?.VideoTag,
            genre = this?.Genre,
            homeTeamName = this?.HomeTeamName,
            homeTeamLogo = this?.HomeTeamLogo,
            awayTeamName = this?.AwayTeamName,
            awayTeamLogo = this?.AwayTeamLogo,
            poster = this?.Poster,
            showLogos = this?.ShowLogos
        )
    }

}
