/*
 * Forwards a LinkSocialMediasRequest to ISocialRepository.linkSocialMedias and returns its
 * State<ResponseModel> unchanged. Callers run it as useCase(request) from a coroutine.
 */
package com.zalvara.connect.domain.usecases

import com.zalvara.connect.domain.models.ResponseModel
import com.zalvara.connect.domain.models.base.State
import com.zalvara.connect.domain.repository.ISocialRepository
import com.zalvara.connect.domain.request.social.LinkSocialMediasRequest

class LinkSocialMediasUseCase(private val socialMediasRepository: ISocialRepository) {
  suspend operator fun invoke(request: LinkSocialMediasRequest): State<ResponseModel> {
    return socialMediasRepository.linkSocialMedias(request)
  }
}
