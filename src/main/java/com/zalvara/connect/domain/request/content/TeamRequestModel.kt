/*
 * Wraps a single nullable TeamId string as an IRequest, with no default value.
 */
package com.zalvara.connect.domain.request.content

import com.zalvara.connect.domain.request.IRequest

class TeamRequestModel(val TeamId: String?) : IRequest
