package com.zalvara.connect.presentation.player.base

import com.zalvara.connect.domain.uiModel.player.CdnUi
import com.zalvara.connect.domain.uiModel.player.FlowerDataUi
import com.zalvara.connect.domain.uiModel.player.MuxDataUi
import com.zalvara.connect.luigiPlayer.models.VideoData

abstract class BaseVideoData : VideoData() {
    var muxData: MuxDataUi? = null

    var isLiveStream: Boolean = false

    var isCastEnabled: Boolean = false

    var flowerData: FlowerDataUi? = null

    var cdn: CdnUi? = null

    private var baseUrl: String = ""
    fun getBaseUrl() = baseUrl

    // Rebuilds the playback url from the base url and the query, picking the matching separator
    fun setBaseUrl(value: String) {
        // url is rebuilt only here, so query must be set before this call to be included.
        baseUrl = value
        // Example: base "h/p?x=1" with query "t=2" gives "h/p?x=1&t=2". A null or blank query
        // leaves url equal to the base.
        val separator = if ("?" in baseUrl) "&" else "?"
        url = if (query?.isNotBlank() == true) "$baseUrl$separator$query" else baseUrl
    }

    var query: String? = null

    var multiPlayToken: String? = null
}
