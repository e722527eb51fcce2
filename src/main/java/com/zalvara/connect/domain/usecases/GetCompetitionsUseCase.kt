/*
 * Fetches the competitions list from the content repository, with no request argument.
 */
package com.zalvara.connect.domain.usecases

import com.zalvara.connect.domain.repository.IContentRepository

class GetCompetitionsUseCase(private val contentRepository: IContentRepository) {
    suspend fun getCompetitions() = contentRepository.getCompetitions()
}
