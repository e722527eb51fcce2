/*
 * Takes no input and returns ISubscriptionRepository.getSubscriptions() unchanged; it is the only
 * subscription use case here that has no request parameter.
 */
package com.zalvara.connect.domain.usecases.subscription

import com.zalvara.connect.domain.models.base.State
import com.zalvara.connect.domain.models.subscription.subscription.Subscription
import com.zalvara.connect.domain.repository.ISubscriptionRepository

class GetSubscriptionsUseCase(private val subscriptionRepository: ISubscriptionRepository) {
    suspend operator fun invoke(): State<Subscription?> = subscriptionRepository.getSubscriptions()

}
