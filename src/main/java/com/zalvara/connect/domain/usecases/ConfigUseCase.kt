/*
 * Loads the app configuration by handing the init request to the config repository, adding no
 * logic.
 */
package com.zalvara.connect.domain.usecases

import com.zalvara.connect.domain.repository.IConfigRepository
import com.zalvara.connect.domain.request.init.InitRequest

class ConfigUseCase(private val configRepository: IConfigRepository) {
    suspend operator fun invoke(request: InitRequest) = configRepository.getAppConfig(request)
}
