/*
 * Declares one suspending call that takes no input and fetches the channel list wrapped in State.
 */
package com.zalvara.connect.domain.repository

import com.zalvara.connect.domain.models.base.State
import com.zalvara.connect.domain.models.broadcast.ChannelsResponse

interface IBroadcastRepository {
    suspend fun getChannels(): State<ChannelsResponse>
}
