/*
 * Fetches one team by passing the team request model to the content repository and returning its
 * result.
 */
package com.zalvara.connect.domain.usecases

import com.zalvara.connect.domain.repository.IContentRepository
import com.zalvara.connect.domain.request.content.TeamRequestModel

class GetTeamUseCase(private val contentRepository: IContentRepository) {
    suspend operator fun invoke(model: TeamRequestModel) = contentRepository.getTeam(model)
}
