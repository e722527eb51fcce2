/*
 * Bundles nullable channel, VOD, EPG and CMS content ids plus connection type; free-preview
 * checking defaults to true.
 */
package com.zalvara.connect.domain.request.player

import com.zalvara.connect.domain.request.IRequest

data class CdnRequest(
    val channelId: String?,
    val vodId: String?,
    val epgId: String?,
    val cmsContentId: String?,
    val internetConnectionType: String?,
    val checkFreePreview: Boolean = true,
) : IRequest
