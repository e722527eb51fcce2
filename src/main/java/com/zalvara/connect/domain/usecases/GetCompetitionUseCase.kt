/*
 * Fetches one competition by passing the competition request to the content repository and
 * returning its result as is.
 */
package com.zalvara.connect.domain.usecases

import com.zalvara.connect.domain.repository.IContentRepository
import com.zalvara.connect.domain.request.content.CompetitionRequest

class GetCompetitionUseCase(private val contentRepository: IContentRepository) {
    suspend fun getCompetition(request: CompetitionRequest) =
        contentRepository.getCompetition(request)
}
