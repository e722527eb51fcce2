/*
 * Passes a match request straight to ISportBillyRepository.getMatch, adding no validation or
 * mapping.
 */
package com.zalvara.connect.domain.usecases.sportbilly

import com.zalvara.connect.domain.models.base.State
import com.zalvara.connect.domain.models.sportbilly.SportBillyGetMatchModel
import com.zalvara.connect.domain.repository.ISportBillyRepository
import com.zalvara.connect.domain.request.sportbilly.GetMatchRequestModel

class GetMatchUseCase(private val sportBillyRepository: ISportBillyRepository) {
    /**
     * Called as useCase(request); the caller must handle the nullable payload inside State.
     */
    suspend operator fun invoke(getMatchRequestModel : GetMatchRequestModel) : State<SportBillyGetMatchModel?> = sportBillyRepository.getMatch(getMatchRequestModel)
}
