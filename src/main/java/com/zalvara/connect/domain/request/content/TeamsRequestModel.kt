/*
 * Wraps a single nullable CompetitionId string as an IRequest, with no default value.
 */
package com.zalvara.connect.domain.request.content

import com.zalvara.connect.domain.request.IRequest

class TeamsRequestModel(val CompetitionId: String?) : IRequest
