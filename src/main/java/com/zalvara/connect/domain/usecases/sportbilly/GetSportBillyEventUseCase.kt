/*
 * Fetches an event by handing the request unchanged to ISportBillyRepository.getEvent and
 * returning its State.
 */
package com.zalvara.connect.domain.usecases.sportbilly

import com.zalvara.connect.domain.models.base.State
import com.zalvara.connect.domain.models.sportbilly.event.SportBillyEventModel
import com.zalvara.connect.domain.repository.ISportBillyRepository
import com.zalvara.connect.domain.request.sportbilly.GetEventRequestModel

class GetSportBillyEventUseCase(private val sportBillyRepository: ISportBillyRepository) {

    /**
     * Invoked like a function; nothing the repository throws is caught here, and the payload may
     * be null.
     */
    suspend operator fun invoke(getEventRequestModel : GetEventRequestModel) : State<SportBillyEventModel?> = sportBillyRepository.getEvent(getEventRequestModel)
}
