/*
 * Fetches the channel list from the broadcast repository, with no processing of its own.
 */
package com.zalvara.connect.domain.usecases

import com.zalvara.connect.domain.repository.IBroadcastRepository

class BroadcastUseCase(private val broadcastRepository: IBroadcastRepository) {
    suspend fun getChannels() = broadcastRepository.getChannels()
}
