/*
 * Flattens a CDN playback response into CdnUi. Ticket, DRM and free-preview fields are copied
 * directly, while title, series and id are picked out of the mux data list. The whole mux list and
 * the Flower SDK settings are converted by the two private helpers.
 */
package com.zalvara.connect.domain.mappers

import com.zalvara.connect.domain.models.player.CdnResponse
import com.zalvara.connect.domain.models.player.FlowerData
import com.zalvara.connect.domain.models.player.MuxData
import com.zalvara.connect.domain.models.player.MuxDataItems
import com.zalvara.connect.domain.uiModel.player.CdnUi
import com.zalvara.connect.domain.uiModel.player.FlowerDataUi
import com.zalvara.connect.domain.uiModel.player.MuxDataUi

class CdnMapper : BaseMapper<CdnResponse, CdnUi> {
    override fun map(input: CdnResponse): CdnUi {
        // Each lookup takes the first item of the matching type. The id prefers CHANNEL_ID and
        // falls back to VIDEO_ID, so a CHANNEL_ID item with a null value gives the VIDEO_ID value.
        return CdnUi(
            path = input.path,
            cdnTicket = input.cdnTicket,
            drmTicket = input.drmTicket,
            drmToken = input.drmToken,
            drmRightsUrl = input.drmRightsUrl,
            multiPlaySessionKey = input.multiPlaySessionKey,
            success = input.success,
            isFree = input.isFree,
            isFreePreview = input.isFreePreview,
            freePreviewExpirationTime = input.freePreviewExpirationTime,
            freePreviewRequestTime = input.freePreviewRequestTime,
            title = input.muxData?.items?.firstOrNull { it.muxType == MuxData.MuxTypes.TITLE.value }?.muxValue,
            series = input.muxData?.items?.firstOrNull { it.muxType == MuxData.MuxTypes.SERIES.value }?.muxValue,
            id = input.muxData?.items?.firstOrNull { it.muxType == MuxData.MuxTypes.CHANNEL_ID.value }?.muxValue
                ?: input.muxData?.items?.firstOrNull { it.muxType == MuxData.MuxTypes.VIDEO_ID.value }?.muxValue,
            showFreePreview = input.showFreePreview,
            freePreviewDuration = input.freePreviewDuration,
            muxDataUi = mapMuxData(input.muxData),
            flowerSdk = mapFlowerData(input.flowerSdk),
        )
    }

    private fun mapFlowerData(data: FlowerData?): FlowerDataUi? {
        // Null input gives null, and the switch becomes true only for the text true in any letter
        // case.
        return data?.let {
            FlowerDataUi(
                flowerSDKSwitch = it.flowerSdkSwitch.toBoolean(),
                flowerSDKLiveTagUrl = it.flowerSdkLiveTagUrl,
                flowerSDKVodTagUrl = it.flowerSdkVodTagUrl,
            )
        }
    }

    private fun mapMuxData(items: MuxDataItems?): MuxDataUi? {
        // Pairs missing a type or a value are dropped, and when types repeat, the later value wins
        // in the map.
        return items?.items?.let {
            MuxDataUi(
                items = it.filter {
                    it.muxType != null && it.muxValue != null
                }.map { tuple ->
                    tuple.muxType!! to tuple.muxValue!!
                }.toMap()
            )
        }
    }
}
