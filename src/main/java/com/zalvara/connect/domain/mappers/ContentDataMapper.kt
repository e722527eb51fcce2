/*
 * Turns content data into its UI form: a TV guide block made of one channel and its programme
 * entries, plus a single video. The guide, channel and programme helpers return null when their
 * input is null. The video helper always builds a VodUi, leaving its fields null for a null video.
 * map calls the guide and video helpers, and the guide helper calls the channel and programme
 * ones.
 */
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
    override fun map(input: ContentData): ContentDataUi {
        return ContentDataUi(
            tvGuide = mapContentDataTvGuideItemToUi(input.TvGuide),
            video = mapToVodUi(input.Video)

        )
    }

    private fun mapChannelToUi(channel: Channel?): ChannelUi? {
        return channel?.let {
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
    }

    /**
     * mapNotNull drops null programme entries, and any entry the programme helper turns into null,
     * so a list of three with one null maps to two items. A null list stays null.
     */
    private fun mapContentDataTvGuideItemToUi(item: ContentDataTvGuideItem?): ContentDataTvGuideItemUi? {
        return item?.let {
            ContentDataTvGuideItemUi(
                channel = mapChannelToUi(it.Channel),
                epgList = it.EpgList?.mapNotNull { epg -> mapEpgToUi(epg) }
            )
        }
    }

    /**
     * The first eight arguments are positional and the rest are named. Reordering the leading
     * EpgUi constructor parameters could therefore shift values between fields that share a type.
     */
    private fun mapEpgToUi(epg: Epg?): EpgUi? {
        return epg?.let {
            // The epg id goes into the eighth constructor slot here
            EpgUi(
                it.AwayTeamLogo,
                it.AwayTeamName,
                it.ChannelId,
                it.EndTime,
                it.Genre,
                it.HomeTeamLogo,
                it.HomeTeamName,
                it.EpgId,
                IsLive = it.IsLive,
                Poster = it.Poster,
                ShowLogo = it.ShowLogo,
                StartTime = it.StartTime,
                Subtitle = it.Subtitle,
                Title = it.Title,
                VideoTag = it.VideoTag
            )
        }
    }

    /**
     * Unlike the other helpers here, a null video still gives a VodUi object, never null.
     */
    private fun mapToVodUi(vod: Vod?): VodUi {
        return VodUi(
            id = vod?.Id,
            cmsContentId = vod?.CmsContentId,
            title = vod?.Title,
            subtitle = vod?.Subtitle,
            startTime = vod?.StartTime,
            duration = vod?.Duration,
            isFree = vod?.IsFree,
            headline = vod?.Headline,
            videoTag = vod?.VideoTag,
            genre = vod?.Genre,
            homeTeamName = vod?.HomeTeamName,
            homeTeamLogo = vod?.HomeTeamLogo,
            awayTeamName = vod?.AwayTeamName,
            awayTeamLogo = vod?.AwayTeamLogo,
            poster = vod?.Poster,
            showLogos = vod?.ShowLogos
        )
    }
}
