/*
 * Fetches the disaster message from the config repository; invoke takes no arguments.
 */
package com.zalvara.connect.domain.usecases

import com.zalvara.connect.domain.repository.IConfigRepository

class GetDisasterMessageUseCase(private val configRepository: IConfigRepository) {
    suspend operator fun invoke() =
        configRepository.getDisasterMessage()
}
