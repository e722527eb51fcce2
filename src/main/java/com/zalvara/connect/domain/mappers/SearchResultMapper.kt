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

class SearchResultMapper(val homeMapper: HomeMapper) : BaseMapper<SearchResultModel, SearchResultUiModel> {

    /**
     * success falls back to false when the model or its flag is null. competitionsAndTeams and
     * data stay null when their source is null.
     */
    override fun map(model: SearchResultModel?) = SearchResultUiModel(
        competitionsAndTeams = mapCompetitionsAndTeams(model?.competitionsAndTeams),
        data = mapSearchCategoryResults(model?.data),
        success = model?.success ?: false
    )

    /**
     * A null model still yields a CategoryUiItem with every field null. The program list and the
     * single EPG both go through homeMapper.mapEpg.
     */
    private fun mapCategoryItem(model: SearchGeneralModel?): CategoryUiItem = CategoryUiItem(
        awayTeamName = model?.awayTeamName,
        awayTeamLogo = model?.awayTeamLogo,
        buttonLabel = model?.buttonLabel,
        channelId = model?.channelId,
        cmsContentId = model?.cmsContentId,
        countdownDate = model?.countdownDate,
        displayName = model?.displayName,
        duration = model?.duration,
        epgStartTime = model?.EPGStartTime,
        epgId = model?.epgId,
        eventEndTime = model?.eventEndTime,
        eventId = model?.eventId,
        eventName = model?.eventName,
        eventStartTime = model?.eventStartTime,
        genre = model?.genre,
        height = model?.height,
        homeTeamLogo = model?.homeTeamLogo,
        homeTeamName = model?.homeTeamName,
        id = model?.id,
        imagePath = model?.imagePath,
        isFree = model?.isFree,
        isLive = model?.isLive,
        logo = model?.logo,
        name = model?.name,
        poster = model?.poster,
        program = model?.program?.map { homeMapper.mapEpg(it) },
        programName = model?.programName,
        showLogos = model?.showLogos,
        sortOrder = model?.sortOrder,
        startTime = model?.startTime,
        subtitle = model?.subtitle,
        title = model?.title,
        url = model?.URL,
        videoTag = model?.videoTag,
        visitorTeamLogo = model?.visitorTeamLogo,
        visitorTeamName = model?.visitorTeamName,
        width = model?.width,
        epg = homeMapper.mapEpg(model?.EPG)


    )

    private fun mapCompetitionsAndTeams(teams: CompetitionsAndTeams?): CompetitionsAndTeamsUi? {

        // A null teams value gives null. A null item inside teams.items is kept as an item with
        // all fields null.
        return teams?.let {

            CompetitionsAndTeamsUi(
                items = it.items?.map { teamAndCompetition ->
                    mapCompetitionAndTeamItem(teamAndCompetition)
                }
            )
        }

    }

    private fun mapCompetitionAndTeamItem(item: CompetitionAndTeamItem?) =
        CompetitionAndTeamItemUi(
            type = item?.type,
            name = item?.name,
            slug = item?.slug,
            path = item?.path
        )

    private fun mapSearchCategoryResults(list: MutableList<SearchCategoryResult>?): List<SearchCategoryResultUi>? =
        list?.map { mapSearchCategoryResult(it) }


    /**
     * The same result.items list feeds both items and tvGuideItems, so each source entry appears
     * once in each list, in the same order.
     */
    private fun mapSearchCategoryResult(result: SearchCategoryResult?): SearchCategoryResultUi =
        SearchCategoryResultUi(
            count = result?.count,
            items = result?.items?.map { mapCategoryItem(it) },
            tvGuideItems = mapTvGuideItems(result?.items?.map { it }),
            name = result?.name,
            type = result?.type
        )

    /**
     * Each element gives one TvGuideItemUi: its channel, or null when there is none, plus its
     * mapped EPG list.
     */
    private fun mapTvGuideItems(item: List<SearchGeneralModel>?): List<TvGuideItemUi>? =
        item?.map { TvGuideItemUi(mapChannelToUi(it.channel), mapEpgList(it.epgList)) }


    private fun mapChannelToUi(channel: Channel?): ChannelUi? = channel?.let {
        ChannelUi(
            cmsChannelId = it.cmsChannelId,
            contentId = it.contentId,
            headline = it.headline,
            id = it.id,
            isOverflow = it.isOverflow,
            logo = it.logo,
            name = it.name,
            sortOrder = it.sortOrder
        )
    }

    private fun mapEpgList(list: MutableList<Epg>?): List<EpgUi>? =
        list?.map { homeMapper.mapEpg(it) }


}
