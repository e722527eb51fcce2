/*
 * Fetches the home menu by passing the request model to the home repository and returning its
 * result as is.
 */
package com.zalvara.connect.domain.usecases

import com.zalvara.connect.domain.repository.IHomeRepository
import com.zalvara.connect.domain.request.home.HomeMenuRequestModel

class GetHomeMenuUseCase(private val homeRepository: IHomeRepository) {
    suspend operator fun invoke(model: HomeMenuRequestModel) = homeRepository.getHomeMenu(model)
}
