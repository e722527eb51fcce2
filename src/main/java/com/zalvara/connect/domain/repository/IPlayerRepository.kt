/*
 * Declares the suspending player lookups: a multi-play check, CDN details and MuxDataItems. All
 * three take the generic IRequest, so the caller picks the concrete request type, and each result
 * comes back in State.
 */
package com.zalvara.connect.domain.repository

import com.zalvara.connect.domain.models.base.State
import com.zalvara.connect.domain.models.player.CdnResponse
import com.zalvara.connect.domain.models.player.MultiPlayResponse
import com.zalvara.connect.domain.models.player.MuxDataItems
import com.zalvara.connect.domain.request.IRequest

interface IPlayerRepository {
    suspend fun checkMultiPlay(request: IRequest): State<MultiPlayResponse>
    suspend fun getCdn(request: IRequest): State<CdnResponse>
    suspend fun getMuxData(request: IRequest): State<MuxDataItems>
}
