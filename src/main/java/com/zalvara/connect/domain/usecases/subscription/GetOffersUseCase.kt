/*
 * Loads offers by forwarding a GetOfferRequest to ISubscriptionRepository.getOffers and returning
 * its State as is.
 */
package com.zalvara.connect.domain.usecases.subscription

import com.zalvara.connect.domain.models.base.State
import com.zalvara.connect.domain.models.subscription.offer.Products
import com.zalvara.connect.domain.repository.ISubscriptionRepository
import com.zalvara.connect.domain.request.subscription.GetOfferRequest

class GetOffersUseCase(private val subscriptionRepository: ISubscriptionRepository) {
    /**
     * The payload is a nullable Products, and no exception handling is added.
     */
    suspend operator fun invoke(request: GetOfferRequest) : State<Products?> = subscriptionRepository.getOffers(request)
}
