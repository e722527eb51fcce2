/*
 * Converts the home screen domain model into its UI model one level at a time: home items, then
 * their category, then the category's items and favorites, then each item's EPG entries. Every
 * function takes nullable input and still builds an object, so a missing source gives a UI object
 * whose fields are null rather than a missing object. Null lists stay null; they are never turned
 * into empty lists.
 */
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

/**
 * Holds no state, so one instance can be reused for any number of calls.
 */
class HomeMapper: BaseMapper<HomeModel?, HomeModelUi> {

    /**
     * A null input, or a null Items list, gives a HomeModelUi whose items is null.
     */
    override fun map(input: HomeModel?): HomeModelUi {
        return HomeModelUi(
            items = input?.Items?.map {
                mapHomeItem(it)
            }
        )
    }

    /**
     * Copies DisplayName and Genre and nothing else. Unlike the other functions here, it needs a
     * non-null FilterItem.
     */
    fun mapFilterItem(filterItem: FilterItem) = FilterItemUi(
        displayName = filterItem.DisplayName,
        genre = filterItem.Genre
    )
    /**
     * A null input still returns a HomeItemUi. Data always goes through mapCategory, so data is a
     * CategoryUi even when the source has no Data.
     */
    fun mapHomeItem(input: HomeItem?): HomeItemUi {
        return HomeItemUi(
            adImagePath = input?.AdImagePath,
            data = mapCategory(input?.Data),
            id = input?.Id,
            menuItemCode = input?.MenuItemCode,
            name = input?.Name,
            sortOrder = input?.SortOrder,
            type = input?.Type,
            uri = input?.Uri,
            slug = input?.Slug,
            property = input?.Property,
            propertyClass = input?.PropertyClass
        )
    }



    /**
     * The declared return type is nullable, but the function always builds a CategoryUi. A null
     * category gives one with every field null.
     */
    private fun mapCategory(category: Category?): CategoryUi? {
        return CategoryUi(
            buttonLabel = category?.ButtonLabel,
            height = category?.Height,
            id = category?.Id,
            imagePath = category?.ImagePath,
            items = category?.Items?.map {
                mapCategoryItem(it)
            },
            favoriteItems = category?.FavoriteItems?.map {
                mapFavItem(it)
            },
            url = category?.URL,
            width = category?.Width,
            countdownDate = category?.CountdownDate
        )
    }

    private fun mapFavItem(it: FavoriteMenuItem?) = FavoriteMenuItemUi(
        id = it?.Id,
        actionType = it?.ActionType,
        categoryCd = it?.CategoryCd,
        logoPath = it?.LogoPath,
        name = it?.Name,
        sortOrder = it?.SortOrder,
        type = it?.Type,
        urlSlug = it?.UrlSlug,
        value = it?.Value
    )

    /**
     * Each Program entry and the single EPG are mapped through mapEpg. The EPG field takes EPG
     * when it is present and falls back to Epg otherwise. If both are null, mapEpg still returns
     * an EpgUi with null fields, so EPG on the result is never null.
     */
    fun mapCategoryItem(input: CategoryItem?) = CategoryUiItem(
        awayTeamName = input?.AwayTeamName,
        awayTeamLogo = input?.AwayTeamLogo,
        buttonLabel = input?.ButtonLabel,
        channelId = input?.ChannelId,
        cmsContentId = input?.CmsContentId,
        countdownDate = input?.CountdownDate,
        displayName = input?.DisplayName,
        duration = input?.Duration,
        EPGStartTime = input?.EPGStartTime,
        epgId = input?.EpgId,
        eventEndTime = input?.EventEndTime,
        eventId = input?.EventId,
        eventName = input?.EventName,
        eventStartTime = input?.EventStartTime,
        genre = input?.Genre,
        height = input?.Height,
        homeTeamLogo = input?.HomeTeamLogo,
        homeTeamName = input?.HomeTeamName,
        id = input?.Id,
        imagePath = input?.ImagePath,
        isFree = input?.IsFree,
        isLive = input?.IsLive,
        logo = input?.Logo,
        name = input?.Name,
        poster = input?.Poster,
        program = input?.Program?.map {
            mapEpg(it)
        },
        programName = input?.ProgramName,
        showLogos = input?.ShowLogos,
        sortOrder = input?.SortOrder,
        startTime = input?.StartTime,
        subtitle = input?.Subtitle,
        title = input?.Title,
        url = input?.URL,
        videoTag = input?.VideoTag,
        visitorTeamLogo = input?.VisitorTeamLogo,
        visitorTeamName = input?.VisitorTeamName,
        width = input?.Width,
        EPG = mapEpg(input?.EPG ?: input?.Epg)
    )


    /**
     * The source EpgId is written to the UI field Id. A null epg gives an EpgUi whose fields are
     * all null.
     */
    fun mapEpg(epg: Epg?) = EpgUi(
        AwayTeamLogo = epg?.AwayTeamLogo,
        AwayTeamName = epg?.AwayTeamName,
        ChannelId = epg?.ChannelId,
        EndTime = epg?.EndTime,
        Genre = epg?.Genre,
        HomeTeamLogo = epg?.HomeTeamLogo,
        HomeTeamName = epg?.HomeTeamName,
        Id = epg?.EpgId,
        IsLive = epg?.IsLive,
        Poster = epg?.Poster,
        ShowLogo = epg?.ShowLogo,
        StartTime = epg?.StartTime,
        Subtitle = epg?.Subtitle,
        Title = epg?.Title,
        VideoTag = epg?.VideoTag,
    )



}
