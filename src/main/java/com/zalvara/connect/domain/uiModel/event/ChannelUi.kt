package com.zalvara.connect.domain.uiModel.event

/** Channel **/
data class ChannelUi(
    val cmsChannelId: String? = null,
    val contentId: String? = null,
    val headline: String? = null,
    val id: String? = null,
    val isOverflow: Boolean? = null,
    val logo: String? = null,
    val name: String? = null,
    val sortOrder: Int? = null
)
