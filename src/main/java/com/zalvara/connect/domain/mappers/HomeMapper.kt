package com.zalvara.connect.domain.mappers

import com.zalvara.connect.domain.models.favorites.menu.FavoriteMenuItem
import com.zalvara.connect.domain.models.general.epg.Epg
import com.zalvara.connect.domain.models.home.Category
import com.zalvara.connect.domain.models.home.CategoryItem
import com.zalvara.connect.domain.models.home.HomeItem
import com.zalvara.connect.domain.models.home.HomeModel
import com.zalvara.connect.domain.models.rails.FilterItem
import com.zalvara.connect.domain.uiModel.event.EpgUi
import com.zalvara.connect.domain.uiModel.favorites.menu.FavoriteMenuItemUi
import com.zalvara.connect.domain.uiModel.home.CategoryUi
import com.zalvara.connect.domain.uiModel.home.CategoryUiItem
import com.zalvara.connect.domain.uiModel.home.HomeItemUi
import com.zalvara.connect.domain.uiModel.home.HomeModelUi
import com.zalvara.connect.domain.uiModel.rails.FilterItemUi

class HomeMapper: BaseMapper<HomeModel?, HomeModelUi> {

    /**
     * A null HomeModel still yields a HomeModelUi, with null items rather than an empty list.
     */
    override fun map(input: HomeModel?): HomeModelUi {
        return HomeModelUi(
            items = input?.items?.map {
                mapHomeItem(it)
            }
        )
    }

    fun mapFilterItem(filterItem: FilterItem) = FilterItemUi(
        displayName = filterItem.displayName,
        genre = filterItem.genre
    )
    /**
     * A null HomeItem gives a HomeItemUi with every field null. Its data field is never null,
     * because mapCategory always builds a CategoryUi.
     */
    fun mapHomeItem(input: HomeItem?): HomeItemUi {
        return HomeItemUi(
            adImagePath = input?.adImagePath,
            data = mapCategory(input?.data),
            id = input?.id,
            menuItemCode = input?.menuItemCode,
            name = input?.name,
            sortOrder = input?.sortOrder,
            type = input?.type,
            uri = input?.uri,
            slug = input?.slug,
            property = input?.property,
            propertyClass = input?.propertyClass
        )
    }



    /**
     * The return type is nullable but this never returns null. A null category becomes a
     * CategoryUi with all fields null, which callers cannot tell apart from an empty category by a
     * null check.
     */
    private fun mapCategory(category: Category?): CategoryUi? {
        return CategoryUi(
            buttonLabel = category?.buttonLabel,
            height = category?.height,
            id = category?.id,
            imagePath = category?.imagePath,
            items = category?.items?.map {
                mapCategoryItem(it)
            },
            favoriteItems = category?.favoriteItems?.map {
                mapFavItem(it)
            },
            url = category?.URL,
            width = category?.width,
            countdownDate = category?.countdownDate
        )
    }

    private fun mapFavItem(it: FavoriteMenuItem?) = FavoriteMenuItemUi(
        id = it?.id,
        actionType = it?.actionType,
        categoryCd = it?.categoryCd,
        logoPath = it?.logoPath,
        name = it?.name,
        sortOrder = it?.sortOrder,
        type = it?.type,
        urlSlug = it?.urlSlug,
        value = it?.value
    )

    /**
     * The single epg field is always a non-null EpgUi, even when the item carries no EPG at all.
     * Callers have to check its fields, not the reference.
     */
    fun mapCategoryItem(input: CategoryItem?) = CategoryUiItem(
        awayTeamName = input?.awayTeamName,
        awayTeamLogo = input?.awayTeamLogo,
        buttonLabel = input?.buttonLabel,
        channelId = input?.channelId,
        cmsContentId = input?.cmsContentId,
        countdownDate = input?.countdownDate,
        displayName = input?.displayName,
        duration = input?.duration,
        epgStartTime = input?.EPGStartTime,
        epgId = input?.epgId,
        eventEndTime = input?.eventEndTime,
        eventId = input?.eventId,
        eventName = input?.eventName,
        eventStartTime = input?.eventStartTime,
        genre = input?.genre,
        height = input?.height,
        homeTeamLogo = input?.homeTeamLogo,
        homeTeamName = input?.homeTeamName,
        id = input?.id,
        imagePath = input?.imagePath,
        isFree = input?.IsFree,
        isLive = input?.IsLive,
        logo = input?.logo,
        name = input?.name,
        poster = input?.poster,
        epgs = input?.program?.map {
            mapEpg(it)
        },
        programName = input?.programName,
        showLogos = input?.showLogos,
        sortOrder = input?.sortOrder,
        startTime = input?.startTime,
        subtitle = input?.subtitle,
        title = input?.title,
        url = input?.URL,
        videoTag = input?.videoTag,
        visitorTeamLogo = input?.visitorTeamLogo,
        visitorTeamName = input?.visitorTeamName,
        width = input?.width,
        epg = mapEpg(input?.EPG ?: input?.epg)
    )


    /**
     * The source epgId becomes id here. A null Epg still yields an EpgUi whose fields are all
     * null.
     */
    fun mapEpg(epg: Epg?) = EpgUi(
        awayTeamLogo = epg?.awayTeamLogo,
        awayTeamName = epg?.awayTeamName,
        channelId = epg?.channelId,
        endTime = epg?.endTime,
        genre = epg?.genre,
        homeTeamLogo = epg?.homeTeamLogo,
        homeTeamName = epg?.homeTeamName,
        id = epg?.epgId,
        isLive = epg?.IsLive,
        poster = epg?.poster,
        showLogo = epg?.showLogo,
        startTime = epg?.startTime,
        subtitle = epg?.subtitle,
        title = epg?.title,
        videoTag = epg?.videoTag,
    )



}
