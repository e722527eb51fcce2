/*
 * Fetches broadcast channels through the shared ApiClient by posting an EmptyRequest and an empty
 * map to broadcast/channels.
 */
package com.zalvara.connect.data.datasource.broadcast

import com.zalvara.connect.domain.models.base.State
import com.zalvara.connect.domain.models.broadcast.ChannelsResponse
import com.zalvara.connect.domain.request.EmptyRequest
import com.zalvara.connect.frameworks.network.remote.ApiClient
import java.util.Collections

class BroadcastRemoteDataSource(private val apiClient: ApiClient) {
    suspend fun getChannels(): State<ChannelsResponse> {
        // The client's State is returned unchanged, so callers must handle both success and error
        // results.
        return apiClient.doPostRequest<ChannelsResponse>(
            "broadcast/channels",
            Collections.emptyMap(),
            EmptyRequest()
        )
    }
}
