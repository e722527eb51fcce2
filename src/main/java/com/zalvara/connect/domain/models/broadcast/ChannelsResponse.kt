/*
 * Gson fills this from a channel list reply: the channel items plus a total count.
 */
package com.zalvara.connect.domain.models.broadcast

import com.google.gson.annotations.SerializedName

class ChannelsResponse {
    @SerializedName("Items") val items: List<ChannelResponse>? = null
    @SerializedName("TotalChannelCount") val totalChannelCount: Int? = null
}
