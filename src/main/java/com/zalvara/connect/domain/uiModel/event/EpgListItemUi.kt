package com.zalvara.connect.domain.uiModel.event

/** Channel with its Epg list **/
data class EpgListItemUi(
    val Channel: ChannelUi? = null,
    val EpgList: List<EpgUi?>? = null
)
