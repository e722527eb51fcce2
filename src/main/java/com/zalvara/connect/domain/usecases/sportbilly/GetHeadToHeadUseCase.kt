/*
 * Forwards a head-to-head request unchanged to ISportBillyRepository.getHead2Head and returns its
 * State as is.
 */
package com.zalvara.connect.domain.usecases.sportbilly

import com.zalvara.connect.domain.models.base.State
import com.zalvara.connect.domain.models.sportbilly.headToHead.SportBillyHead2HeadModel
import com.zalvara.connect.domain.repository.ISportBillyRepository
import com.zalvara.connect.domain.request.sportbilly.GetHeadToHeadRequestModel

class GetHeadToHeadUseCase(private val sportBillyRepository: ISportBillyRepository) {
    /**
     * Because this is an operator invoke, callers run it as getHeadToHeadUseCase(request); the
     * State payload may be null.
     */
    suspend operator fun invoke(getHeadToHeadRequestModel : GetHeadToHeadRequestModel) : State<SportBillyHead2HeadModel?> = sportBillyRepository.getHead2Head(getHeadToHeadRequestModel)
}
