/*
 * Forwards an UnLinkSocialMediasRequest to ISocialRepository.unLinkSocialMedias and returns its
 * State<ResponseModel> unchanged. Callers run it as useCase(request) from a coroutine.
 */
package com.zalvara.connect.domain.usecases

import com.zalvara.connect.domain.models.ResponseModel
import com.zalvara.connect.domain.models.base.State
import com.zalvara.connect.domain.repository.ISocialRepository
import com.zalvara.connect.domain.request.social.UnLinkSocialMediasRequest

class UnLinkSocialMediasUseCase(private val socialMediasRepository: ISocialRepository) {
  suspend operator fun invoke(request: UnLinkSocialMediasRequest): State<ResponseModel> {
    return socialMediasRepository.unLinkSocialMedias(request)
  }
}
