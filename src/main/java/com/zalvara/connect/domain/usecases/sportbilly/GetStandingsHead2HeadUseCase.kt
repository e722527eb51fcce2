/*
 * Delegates a standings head-to-head request to
 * ISportBillyRepository.getSportBillyStandingHead2Head, whose method name differs from this
 * class's, and returns the repository's State unchanged.
 */
package com.zalvara.connect.domain.usecases.sportbilly

import com.zalvara.connect.domain.models.base.State
import com.zalvara.connect.domain.models.sportbilly.standings.SportBillyStandingModel
import com.zalvara.connect.domain.repository.ISportBillyRepository
import com.zalvara.connect.domain.request.sportbilly.GetStandingHead2HeadRequestModel

class GetStandingsHead2HeadUseCase(private val sportBillyRepository: ISportBillyRepository) {
    /**
     * The payload type is nullable, so callers must handle a null SportBillyStandingModel.
     */
    suspend operator fun invoke(getStandingHead2HeadRequestModel : GetStandingHead2HeadRequestModel) : State<SportBillyStandingModel?> = sportBillyRepository.getSportBillyStandingHead2Head(getStandingHead2HeadRequestModel)
}
