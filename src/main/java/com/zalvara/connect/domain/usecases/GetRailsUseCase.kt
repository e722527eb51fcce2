/*
 * Fetches rails by passing the rails request model to the home repository, adding no logic.
 */
package com.zalvara.connect.domain.usecases

import com.zalvara.connect.domain.repository.IHomeRepository
import com.zalvara.connect.domain.request.home.RailsRequestModel

class GetRailsUseCase(private val homeRepository: IHomeRepository) {
    suspend operator fun invoke(model: RailsRequestModel) = homeRepository.getRails(model)
}
