/*
 * Holds the start time, end time, property class and property for a TV guide query as nullable
 * strings, none of them defaulted.
 */
package com.zalvara.connect.domain.request.content

import com.zalvara.connect.domain.request.IRequest

class CompetitionAndTeamTevGuideRequest(
    val StartTime: String?,
    val EndTime: String?,
    val PropertyClass: String?,
    val Property: String?,
) : IRequest
