/*
 * Groups three player calls: checkMultiPlay, getMuxData and getCdn. Each passes its IRequest to
 * the IPlayerRepository method of the same name and returns that method's State unchanged. The
 * class keeps no state of its own, so the calls can be made in any order or on their own.
 */
package com.zalvara.connect.domain.usecases

import com.zalvara.connect.domain.models.base.State
import com.zalvara.connect.domain.models.player.CdnResponse
import com.zalvara.connect.domain.models.player.MultiPlayResponse
import com.zalvara.connect.domain.models.player.MuxDataItems
import com.zalvara.connect.domain.repository.IPlayerRepository
import com.zalvara.connect.domain.request.IRequest

class PlayerUseCase(private val playerRepository: IPlayerRepository) {
  suspend fun checkMultiPlay(request: IRequest): State<MultiPlayResponse> {
    return playerRepository.checkMultiPlay(request)
  }
  suspend fun getMuxData(request: IRequest): State<MuxDataItems> {
    return playerRepository.getMuxData(request)
  }
  suspend fun getCdn(request: IRequest): State<CdnResponse>{
    return playerRepository.getCdn(request)
  }
}
