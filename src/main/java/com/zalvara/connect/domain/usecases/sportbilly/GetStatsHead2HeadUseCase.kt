/*
 * Forwards a stats head-to-head request to ISportBillyRepository.getStatsHead2Head and returns its
 * State untouched.
 */
package com.zalvara.connect.domain.usecases.sportbilly

import com.zalvara.connect.domain.models.base.State
import com.zalvara.connect.domain.models.sportbilly.stats.SportsBillyStatsModel
import com.zalvara.connect.domain.repository.ISportBillyRepository
import com.zalvara.connect.domain.request.sportbilly.GetStatsHead2HeadRequestModel

class GetStatsHead2HeadUseCase(private val sportBillyRepository: ISportBillyRepository) {
    /**
     * Invoked as useCase(request); the SportsBillyStatsModel payload may be null, and no exception
     * handling is added here.
     */
    suspend operator fun invoke(getStatsHead2HeadRequestModel : GetStatsHead2HeadRequestModel) : State<SportsBillyStatsModel?> = sportBillyRepository.getStatsHead2Head(getStatsHead2HeadRequestModel)
}
