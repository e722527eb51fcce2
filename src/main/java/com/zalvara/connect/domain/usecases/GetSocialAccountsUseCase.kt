/*
 * Fetches the social accounts from the social repository; invoke takes no arguments.
 */
package com.zalvara.connect.domain.usecases

import com.zalvara.connect.domain.repository.ISocialRepository

class GetSocialAccountsUseCase(private val socialRepository: ISocialRepository) {
    suspend operator fun invoke() = socialRepository.getSocialAccounts()
}
