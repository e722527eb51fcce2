package com.zalvara.connect.domain.uiModel.event

/** Epg List **/
data class EpgListUi(
    val Items: List<EpgListItemUi?>? = null
)
