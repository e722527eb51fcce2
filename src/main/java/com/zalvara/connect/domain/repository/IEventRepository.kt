/*
 * Declares a single suspending fetch of an EventModel for an EventRequest, wrapped in State.
 */
package com.zalvara.connect.domain.repository

import com.zalvara.connect.domain.models.base.State
import com.zalvara.connect.domain.models.event.EventModel
import com.zalvara.connect.domain.request.event.EventRequest

interface IEventRepository {
    suspend fun getEvent(request: EventRequest): State<EventModel>
}
