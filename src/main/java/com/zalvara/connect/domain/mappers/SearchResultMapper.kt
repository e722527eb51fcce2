/*
 * Converts a search response into the search UI model. Competitions and teams go through a small
 * item mapper. Each category result becomes both a list of category cards and a list of TV guide
 * rows, built from the same items. Programs, EPG entries and TV guide EPG lists are all converted
 * by the shared HomeMapper. Null entries are mostly passed down rather than dropped, so a null
 * element still produces a UI object whose fields are null.
 */
package com.zalvara.connect.domain.mappers

import com.zalvara.connect.domain.models.event.Channel
import com.zalvara.connect.domain.models.general.epg.Epg
import com.zalvara.connect.domain.models.search.searchResult.CompetitionAndTeamItem
import com.zalvara.connect.domain.models.search.searchResult.CompetitionsAndTeams
import com.zalvara.connect.domain.models.search.searchResult.SearchCategoryResult
import com.zalvara.connect.domain.models.search.searchResult.SearchGeneralModel
import com.zalvara.connect.domain.models.search.searchResult.SearchResultModel
import com.zalvara.connect.domain.uiModel.event.ChannelUi
import com.zalvara.connect.domain.uiModel.event.EpgUi
import com.zalvara.connect.domain.uiModel.home.CategoryUiItem
import com.zalvara.connect.domain.uiModel.search.searchResult.CompetitionAndTeamItemUi
import com.zalvara.connect.domain.uiModel.search.searchResult.CompetitionsAndTeamsUi
import com.zalvara.connect.domain.uiModel.search.searchResult.SearchCategoryResultUi
import com.zalvara.connect.domain.uiModel.search.searchResult.SearchResultUiModel
import com.zalvara.connect.domain.uiModel.tvGuide.TvGuideItemUi

class SearchResultMapper(val homeMapper: HomeMapper) : BaseMapper<SearchResultModel?, SearchResultUiModel> {

    /**
     * Only success gets a default: a null model or a null flag gives false, while
     * competitionsAndTeams and data stay null.
     */
    override fun map(model: SearchResultModel?) = SearchResultUiModel(
        competitionsAndTeams = mapCompetitionsAndTeams(model?.CompetitionsAndTeams),
        data = mapSearchCategoryResults(model?.Data),
        success = model?.Success ?: false
    )

    /**
     * Accepts a null model and then fills every field with null, except EPG, which is still passed
     * to homeMapper.mapEpg, so that call decides its value; program stays null when Program is
     * absent.
     */
    private fun mapCategoryItem(model: SearchGeneralModel?): CategoryUiItem = CategoryUiItem(
        awayTeamName = model?.AwayTeamName,
        awayTeamLogo = model?.AwayTeamLogo,
        buttonLabel = model?.ButtonLabel,
        channelId = model?.ChannelId,
        cmsContentId = model?.CmsContentId,
        countdownDate = model?.CountdownDate,
        displayName = model?.DisplayName,
        duration = model?.Duration,
        EPGStartTime = model?.EPGStartTime,
        epgId = model?.EpgId,
        eventEndTime = model?.EventEndTime,
        eventId = model?.EventId,
        eventName = model?.EventName,
        eventStartTime = model?.EventStartTime,
        genre = model?.Genre,
        height = model?.Height,
        homeTeamLogo = model?.HomeTeamLogo,
        homeTeamName = model?.HomeTeamName,
        id = model?.Id,
        imagePath = model?.ImagePath,
        isFree = model?.IsFree,
        isLive = model?.IsLive,
        logo = model?.Logo,
        name = model?.Name,
        poster = model?.Poster,
        program = model?.Program?.map { homeMapper.mapEpg(it) },
        programName = model?.ProgramName,
        showLogos = model?.ShowLogos,
        sortOrder = model?.SortOrder,
        startTime = model?.StartTime,
        subtitle = model?.Subtitle,
        title = model?.Title,
        url = model?.URL,
        videoTag = model?.VideoTag,
        visitorTeamLogo = model?.VisitorTeamLogo,
        visitorTeamName = model?.VisitorTeamName,
        width = model?.Width,
        EPG = homeMapper.mapEpg(model?.EPG)


    )

    /**
     * Returns null when the section is absent; a section that exists but has no Items keeps items
     * null instead of an empty list.
     */
    private fun mapCompetitionsAndTeams(teams: CompetitionsAndTeams?): CompetitionsAndTeamsUi? {

        return teams?.let {

            CompetitionsAndTeamsUi(
                items = it.Items?.map { teamAndCompetition ->
                    mapCompetitionAndTeamItem(teamAndCompetition)
                }
            )
        }

    }

    /**
     * A null item still produces a UI item with type, name, slug and path all null, so the
     * converted list keeps the same length as the input.
     */
    private fun mapCompetitionAndTeamItem(item: CompetitionAndTeamItem?) =
        CompetitionAndTeamItemUi(
            type = item?.Type,
            name = item?.Name,
            slug = item?.Slug,
            path = item?.Path
        )

    /**
     * Keeps one UI result for each input entry, null entries included, and returns null for a null
     * list.
     */
    private fun mapSearchCategoryResults(list: List<SearchCategoryResult?>?): List<SearchCategoryResultUi>? =
        list?.map { mapSearchCategoryResult(it) }


    /**
     * The same Items list feeds both items and itemsTvGuide, so the two outputs line up by index:
     * the third category card and the third TV guide row come from the same source element.
     */
    private fun mapSearchCategoryResult(result: SearchCategoryResult?): SearchCategoryResultUi =
        SearchCategoryResultUi(
            count = result?.Count,
            items = result?.Items?.map { mapCategoryItem(it) },
            itemsTvGuide = mapTvGuideItems(result?.Items?.map { it }),
            name = result?.Name,
            type = result?.Type
        )

    /**
     * Each element becomes one TV guide row that pairs its mapped channel with its mapped EPG
     * list; a null element gives a row with both parts null.
     */
    private fun mapTvGuideItems(item: List<SearchGeneralModel?>?): List<TvGuideItemUi>? =
        item?.map { TvGuideItemUi(mapChannelToUi(it?.Channel), mapEpgList(it?.EpgList)) }


    /**
     * A missing channel maps to null, not to an empty ChannelUi.
     */
    private fun mapChannelToUi(channel: Channel?): ChannelUi? = channel?.let {
        ChannelUi(
            cmsChannelId = it.CmsChannelId,
            contentId = it.ContentId,
            headline = it.Headline,
            id = it.Id,
            isOverflow = it.IsOverflow,
            logo = it.Logo,
            name = it.Name,
            sortOrder = it.SortOrder
        )
    }

    /**
     * Each Epg is converted by HomeMapper; a null list stays null.
     */
    private fun mapEpgList(list: List<Epg>?): List<EpgUi>? =
        list?.map { homeMapper.mapEpg(it) }


}
