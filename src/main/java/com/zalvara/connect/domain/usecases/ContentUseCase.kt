/*
 * Fetches catch-ups by passing the given request to the content repository and returning its
 * result as is.
 */
package com.zalvara.connect.domain.usecases

import com.zalvara.connect.domain.repository.IContentRepository
import com.zalvara.connect.domain.request.IRequest

class ContentUseCase(private val contentRepository: IContentRepository) {
    suspend fun getCatchUps(request: IRequest) = contentRepository.getCatchUps(request)
}
