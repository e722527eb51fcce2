/*
 * Hands a CompletePurchaseRequest unchanged to ISubscriptionRepository.completePurchase and
 * returns the repository's State without mapping or checks.
 */
package com.zalvara.connect.domain.usecases.subscription

import com.zalvara.connect.domain.models.base.State
import com.zalvara.connect.domain.models.subscription.complete_purchase.CompletePurchase
import com.zalvara.connect.domain.repository.ISubscriptionRepository
import com.zalvara.connect.domain.request.subscription.CompletePurchaseRequest

class CompletePurchaseUseCase(private val subscriptionRepository: ISubscriptionRepository) {

    /**
     * Invoked as completePurchaseUseCase(request); callers must handle a null CompletePurchase
     * payload.
     */
    suspend operator fun invoke(completePurchaseRequest: CompletePurchaseRequest) : State<CompletePurchase?> =
        subscriptionRepository.completePurchase(completePurchaseRequest)

}
