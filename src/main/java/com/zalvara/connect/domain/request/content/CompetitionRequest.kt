/*
 * Wraps a single nullable LeagueId string as an IRequest, with no default value.
 */
package com.zalvara.connect.domain.request.content

import com.zalvara.connect.domain.request.IRequest

class CompetitionRequest(val LeagueId: String?) : IRequest
