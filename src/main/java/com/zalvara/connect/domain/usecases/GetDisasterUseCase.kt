/*
 * Fetches disaster data through the config repository, passing the disaster request along
 * unchanged.
 */
package com.zalvara.connect.domain.usecases

import com.zalvara.connect.domain.repository.IConfigRepository
import com.zalvara.connect.domain.request.disaster.DisasterRequest

class GetDisasterUseCase(private val configRepository: IConfigRepository) {
    suspend fun getDisaster(request: DisasterRequest) =
        configRepository.getDisaster(request)
}
