/*
 * Holds a guide start and end time as strings; both fields are read-only.
 */
package com.zalvara.connect.domain.request.tv_guide

import com.zalvara.connect.domain.request.IRequest

data class TvGuidesRequest(
    val StartTime: String,
    val EndTime: String
) : IRequest
