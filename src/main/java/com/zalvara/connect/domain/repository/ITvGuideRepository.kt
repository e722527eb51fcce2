/*
 * Declares two suspending TV guide lookups. Both take the plain IRequest, so any request type
 * compiles here, and both return a State of a nullable TvGuide.
 */
package com.zalvara.connect.domain.repository

import com.zalvara.connect.domain.models.base.State
import com.zalvara.connect.domain.models.tv_guide.TvGuide
import com.zalvara.connect.domain.request.IRequest

interface ITvGuideRepository {
    suspend fun getTvGuides(request: IRequest) : State<TvGuide?>
    suspend fun getTvGuidesByChannelId(request: IRequest) : State<TvGuide?>
}
