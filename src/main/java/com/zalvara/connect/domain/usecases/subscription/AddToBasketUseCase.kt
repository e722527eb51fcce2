/*
 * Forwards an AddToBasketRequest unchanged to ISubscriptionRepository.addToBasket and returns its
 * State.
 */
package com.zalvara.connect.domain.usecases.subscription

import com.zalvara.connect.domain.models.base.State
import com.zalvara.connect.domain.models.subscription.addbasket.AddBasket
import com.zalvara.connect.domain.repository.ISubscriptionRepository
import com.zalvara.connect.domain.request.subscription.AddToBasketRequest

class AddToBasketUseCase(private val subscriptionRepository: ISubscriptionRepository) {


    /**
     * Because this is an operator invoke, callers write addToBasketUseCase(request); the AddBasket
     * payload is nullable and nothing is caught here.
     */
    suspend operator fun  invoke(addToBasketRequest: AddToBasketRequest) : State<AddBasket?> =
        subscriptionRepository.addToBasket(addToBasketRequest)



}
