/*
 * Fetches teams by passing the teams request model to the content repository, with no logic of its
 * own.
 */
package com.zalvara.connect.domain.usecases

import com.zalvara.connect.domain.repository.IContentRepository
import com.zalvara.connect.domain.request.content.TeamsRequestModel

class GetTeamsUseCase(private val contentRepository: IContentRepository) {
    suspend operator fun invoke(model: TeamsRequestModel) = contentRepository.getTeams(model)
}
