package com.zalvara.connect.domain.mappers

import com.zalvara.connect.domain.models.content.ContentData
import com.zalvara.connect.domain.models.content.ContentDataTvGuideItem
import com.zalvara.connect.domain.models.event.Channel
import com.zalvara.connect.domain.models.general.epg.Epg
import com.zalvara.connect.domain.models.general.vod.Vod
import com.zalvara.connect.domain.uiModel.content.contentData.ContentDataTvGuideItemUi
import com.zalvara.connect.domain.uiModel.content.contentData.ContentDataUi
import com.zalvara.connect.domain.uiModel.event.ChannelUi
import com.zalvara.connect.domain.uiModel.event.EpgUi
import com.zalvara.connect.domain.uiModel.event.VodUi

class ContentDataMapper : BaseMapper<ContentData, ContentDataUi> {
    /**
     * A missing tvGuide gives a null contentDataTvGuideItem, but a missing video still gives a
     * VodUi with all fields null.
     */
    override fun map(input: ContentData): ContentDataUi {
        return ContentDataUi(
            contentDataTvGuideItem = mapContentDataTvGuideItemToUi(input.tvGuide),
            vod = mapToVodUi(input.video)

        )
    }

    /**
     * Returns null for a null channel, whereas EventMapper's mapToChannelUi builds a ChannelUi
     * with all fields null.
     */
    private fun mapChannelToUi(channel: Channel?): ChannelUi? {
        return channel?.let {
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
    }

    /**
     * A null item maps to null. Null entries in epgList are dropped by mapNotNull, and a null
     * epgList stays null rather than empty.
     */
    private fun mapContentDataTvGuideItemToUi(item: ContentDataTvGuideItem?): ContentDataTvGuideItemUi? {
        return item?.let {
            ContentDataTvGuideItemUi(
                channel = mapChannelToUi(it.channel),
                epgList = it.epgList?.mapNotNull { epg -> mapEpgToUi(epg) }
            )
        }
    }

    /**
     * The first eight arguments are positional, so they rely on the order of EpgUi's constructor
     * parameters. If that order changed between parameters of the same type, values would be
     * swapped without a compile error.
     */
    private fun mapEpgToUi(epg: Epg?): EpgUi? {
        return epg?.let {
            // The epg id goes into the eighth constructor slot here
            EpgUi(
                it.awayTeamLogo,
                it.awayTeamName,
                it.channelId,
                it.endTime,
                it.genre,
                it.homeTeamLogo,
                it.homeTeamName,
                it.epgId,
                isLive = it.isLive,
                poster = it.poster,
                showLogo = it.showLogo,
                startTime = it.startTime,
                subtitle = it.subtitle,
                title = it.title,
                videoTag = it.videoTag
            )
        }
    }

    /**
     * Never returns null: a null vod gives a VodUi whose fields are all null.
     */
    private fun mapToVodUi(vod: Vod?): VodUi {
        return VodUi(
            id = vod?.id,
            cmsContentId = vod?.cmsContentId,
            title = vod?.title,
            subtitle = vod?.subtitle,
            startTime = vod?.startTime,
            duration = vod?.duration,
            isFree = vod?.isFree,
            headline = vod?.headline,
            videoTag = vod?.videoTag,
            genre = vod?.genre,
            homeTeamName = vod?.homeTeamName,
            homeTeamLogo = vod?.homeTeamLogo,
            awayTeamName = vod?.awayTeamName,
            awayTeamLogo = vod?.awayTeamLogo,
            poster = vod?.poster,
            showLogos = vod?.showLogos
        )
    }
}
