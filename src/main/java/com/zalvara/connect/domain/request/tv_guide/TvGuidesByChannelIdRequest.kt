/*
 * Holds a channel id, start and end times as strings, and a live-events-only flag.
 */
package com.zalvara.connect.domain.request.tv_guide

import com.zalvara.connect.domain.request.IRequest

data class TvGuidesByChannelIdRequest(
    var StartTime: String,
    var EndTime: String,
    var OnlyLiveEvents: Boolean,
    var ChannelId: String,
) : IRequest
