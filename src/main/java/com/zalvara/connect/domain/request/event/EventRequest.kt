/*
 * Holds an optional, mutable event identifier as an IRequest payload.
 */
package com.zalvara.connect.domain.request.event

import com.zalvara.connect.domain.request.IRequest

data class EventRequest(
    var EventId: String?
) : IRequest
