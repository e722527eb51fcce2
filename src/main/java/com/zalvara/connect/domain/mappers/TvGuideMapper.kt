/*
 * Converts a TvGuide into a TvGuideUi by walking its item list. Each item's channel is copied
 * field by field here, while each EPG entry is handed to the injected HomeMapper, so EPG
 * conversion is shared with that mapper. Null lists and a null channel pass through as null, not
 * as empty values.
 */
package com.zalvara.connect.domain.mappers

import com.zalvara.connect.domain.models.event.Channel
import com.zalvara.connect.domain.models.general.epg.Epg
import com.zalvara.connect.domain.models.tv_guide.TvGuide
import com.zalvara.connect.domain.models.tv_guide.TvGuideItem
import com.zalvara.connect.domain.uiModel.event.ChannelUi
import com.zalvara.connect.domain.uiModel.event.EpgUi
import com.zalvara.connect.domain.uiModel.tvGuide.TvGuideItemUi
import com.zalvara.connect.domain.uiModel.tvGuide.TvGuideUi

class TvGuideMapper(val homeMapper: HomeMapper): BaseMapper<TvGuide, TvGuideUi> {
    override fun map(input: TvGuide): TvGuideUi {
        return TvGuideUi(
            Items = mapTvGuideItems(input.Items)
        )
    }

    private fun mapChannelToUi(
        channel: Channel?
    ): ChannelUi? {
        return channel?.let { ChannelUi(it.CmsChannelId, it.ContentId, it.Headline, it.Id, it.IsOverflow, it.Logo, it.Name, it.SortOrder) }
    }

    private fun mapEpgList(list: List<Epg>?): List<EpgUi>? {
        return list?.map { homeMapper.mapEpg(it) }
    }

    private fun mapTvGuideItems(list: List<TvGuideItem>?): List<TvGuideItemUi>? {
        // Items keep their order and count, and an item with no channel still yields a
        // TvGuideItemUi whose channel is null.
        return list?.map { TvGuideItemUi(mapChannelToUi(it.Channel), mapEpgList(it.EpgList)) }
    }
}
