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

/**
 * Category items inside related menus are mapped through homeMapper.
 */
class EventMapper(val homeMapper: HomeMapper) :
    BaseMapper<EventModel, EventUiModel> {
    /**
     * Null lists stay null. A null element inside epgList or vodList is not dropped: it becomes a
     * UI object with all fields null.
     */
    override fun map(input: EventModel): EventUiModel {
        return EventUiModel(
            awayTeamLogo = input.awayTeamLogo,
            epgList = input.epgList?.map { it.mapToEpgUi() },
            eventEndTime = input.eventEndTime,
            eventStartTime = input.eventStartTime,
            genre = input.genre,
            homeTeamLogo = input.homeTeamLogo,
            optaId = input.optaId,
            poster = input.poster,
            showLogo = input.showLogo,
            sportBillyId = input.sportBillyId,
            subtitle = input.subtitle,
            title = input.title,
            vodList = input.vodList?.map { it.mapToVodUi() },
            menuItems = input.menuItems?.map { it.mapToMenuItems() }

        )
    }

    /**
     * Declared nullable but always returns a ChannelUi; a null channel gives one with every field
     * null.
     */
    private fun Channel?.mapToChannelUi(): ChannelUi? {
        return ChannelUi(
            cmsChannelId = this?.cmsChannelId,
            contentId = this?.contentId,
            headline = this?.headline,
            id = this?.id,
            isOverflow = this?.isOverflow,
            logo = this?.logo,
            name = this?.name,
            sortOrder = this?.sortOrder
        )
    }

    /**
     * A null receiver still yields an EpgListItemUi, with a null epgList and an all-null channel.
     */
    private fun EpgListItem?.mapToEpgListItemUi(): EpgListItemUi? {
        return EpgListItemUi(
            channel = this?.channel.mapToChannelUi(),
            epgList = this?.epgList?.map { it.mapToEpgUi() }
        )
    }

    /**
     * A null receiver yields an EpgListUi whose items are null; null entries become all-null
     * EpgListItemUi objects.
     */
    private fun EpgList?.mapToEpgListUi(): EpgListUi? {
        return EpgListUi(
            items = this?.items?.map { it.mapToEpgListItemUi() }
        )
    }

    /**
     * Always builds an EpgUi, even for a null receiver. Named arguments keep it independent of
     * parameter order, unlike ContentDataMapper's mapEpgToUi.
     */
    private fun Epg?.mapToEpgUi(): EpgUi? {
        return EpgUi(
            awayTeamLogo = this?.awayTeamLogo,
            awayTeamName = this?.awayTeamName,
            channelId = this?.channelId,
            endTime = this?.endTime,
            genre = this?.genre,
            homeTeamLogo = this?.homeTeamLogo,
            homeTeamName = this?.homeTeamName,
            epgId = this?.epgId,
            isLive = this?.isLive,
            poster = this?.poster,
            showLogo = this?.showLogo,
            startTime = this?.startTime,
            subtitle = this?.subtitle,
            title = this?.title,
            videoTag = this?.videoTag
        )
    }

    /**
     * A null receiver gives an object with every field null. The source field URL lands in url.
     */
    private fun RelatedMenuItems?.mapToEventUiRelatedMenu(): RelatedMenuUiItems {
        return RelatedMenuUiItems(items = this?.items?.map { homeMapper.mapCategoryItem(it) },
            buttonLabel = this?.buttonLabel,
            height = this?.height,
            id = this?.id,
            imagePath = this?.imagePath,
            url = this?.URL,
            width = this?.width,
            countdownDate = this?.countdownDate)
    }

    /**
     * data may be null; mapToEventUiRelatedMenu still returns an object for it.
     */
    private fun RelatedMenu.mapToMenuItems(): RelatedMenuUi {
        return RelatedMenuUi(
            adImagePath = this.adImagePath, data = this.data.mapToEventUiRelatedMenu(), id = this.id, menuItemCode = this.menuItemCode,
            name = this.name, property = this.property, propertyClass = this.propertyClass,
            slug = this.slug, sortOrder = this.sortOrder, type = this.type,
            uri = this.uri
        )
    }

    /**
     * Never returns null; a null vod gives a VodUi with every field null.
     */
    private fun Vod?.mapToVodUi(): VodUi {
        return VodUi(
            id = this?.id,
            cmsContentId = this?.cmsContentId,
            title = this?.title,
            subtitle = this?.subtitle,
            startTime = this?.startTime,
            duration = this?.duration,
            isFree = this?.isFree,
            headline = this?.headline,
            videoTag = this?.videoTag,
            genre = this?.genre,
            homeTeamName = this?.homeTeamName,
            homeTeamLogo = this?.homeTeamLogo,
            awayTeamName = this?.awayTeamName,
            awayTeamLogo = this?.awayTeamLogo,
            poster = this?.poster,
            showLogos = this?.showLogos
        )
    }

}
