/*
 * Loads content data by passing the request to the content repository; callers call the instance
 * like a function through invoke.
 */
package com.zalvara.connect.domain.usecases

import com.zalvara.connect.domain.repository.IContentRepository
import com.zalvara.connect.domain.request.content.ContentDataRequest

class GetContentDataUseCase(private val contentRepository: IContentRepository) {
    suspend operator fun invoke(request: ContentDataRequest) =
        contentRepository.getContentData(request)
}
