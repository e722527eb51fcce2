/*
 * Sends a CancelOrderRequest straight to ISubscriptionRepository.cancelOrder, returning its State
 * unchanged.
 */
package com.zalvara.connect.domain.usecases.subscription

import com.zalvara.connect.domain.models.ResponseModeTypeTwo
import com.zalvara.connect.domain.models.base.State
import com.zalvara.connect.domain.repository.ISubscriptionRepository
import com.zalvara.connect.domain.request.subscription.CancelOrderRequest

class CancelOrderUseCase(private val subscriptionRepository: ISubscriptionRepository) {
    /**
     * The payload is the shared ResponseModeTypeTwo model rather than an order-specific type, and
     * it may be null.
     */
    suspend operator fun invoke(cancelOrderRequest: CancelOrderRequest) : State<ResponseModeTypeTwo?> =
        subscriptionRepository.cancelOrder(cancelOrderRequest)
}
