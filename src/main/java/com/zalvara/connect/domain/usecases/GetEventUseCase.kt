/*
 * Fetches an event by handing the event request to the event repository and returning its result
 * unchanged.
 */
package com.zalvara.connect.domain.usecases

import com.zalvara.connect.domain.repository.IEventRepository
import com.zalvara.connect.domain.request.event.EventRequest

class GetEventUseCase(private val eventRepository: IEventRepository) {
    suspend operator fun invoke(request: EventRequest) = eventRepository.getEvent(request)
}
