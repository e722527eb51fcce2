/*
 * Reads TV guides through ITvGuideRepository. getTvGuides and getTvGuidesByChannelID each forward
 * their IRequest to a separate repository method and return that method's State. The TvGuide
 * inside that State is nullable.
 */
package com.zalvara.connect.domain.usecases

import com.zalvara.connect.domain.models.base.State
import com.zalvara.connect.domain.models.tv_guide.TvGuide
import com.zalvara.connect.domain.repository.ITvGuideRepository
import com.zalvara.connect.domain.request.IRequest

class TvGuideUseCase(private val tvGuideRepository: ITvGuideRepository) {
  suspend fun getTvGuides(request: IRequest): State<TvGuide?> {
    return tvGuideRepository.getTvGuides(request)
  }

  suspend fun getTvGuidesByChannelID(request: IRequest): State<TvGuide?> {
    return tvGuideRepository.getTvGuidesByChannelId(request)
  }
}
