/*
 * Declares the suspending subscription operations: listing offers, adding to a basket, checking
 * and redeeming vouchers, completing or cancelling a purchase, and listing subscriptions. Each
 * call returns a State wrapping a nullable model. The interface holds no state and does not
 * enforce any order between the calls, so any ordering rule must be kept by the callers or the
 * implementation.
 */
package com.zalvara.connect.domain.repository

import com.zalvara.connect.domain.models.ResponseModeTypeTwo
import com.zalvara.connect.domain.models.base.State
import com.zalvara.connect.domain.models.subscription.addbasket.AddBasket
import com.zalvara.connect.domain.models.subscription.complete_purchase.CompletePurchase
import com.zalvara.connect.domain.models.subscription.offer.Products
import com.zalvara.connect.domain.models.subscription.subscription.Subscription
import com.zalvara.connect.domain.models.subscription.voucher.RedeemVoucher
import com.zalvara.connect.domain.models.subscription.voucher.Voucher
import com.zalvara.connect.domain.request.subscription.AddToBasketRequest
import com.zalvara.connect.domain.request.subscription.CancelOrderRequest
import com.zalvara.connect.domain.request.subscription.CompletePurchaseRequest
import com.zalvara.connect.domain.request.subscription.GetOfferRequest
import com.zalvara.connect.domain.request.subscription.VoucherCodeRequest

interface ISubscriptionRepository {
    suspend fun getOffers(request: GetOfferRequest) : State<Products?>
    suspend fun addToBasket(addToBasketRequest: AddToBasketRequest): State<AddBasket?>
    /**
     * Validating and redeeming a voucher both take the same VoucherCodeRequest, so one request
     * object can be passed to both calls.
     */
    suspend fun validateVoucherCode(voucherCodeRequest: VoucherCodeRequest): State<Voucher?>
    suspend fun redeemVoucherCode(voucherRedeemRequest: VoucherCodeRequest): State<RedeemVoucher?>
    suspend fun completePurchase(completePurchaseRequest: CompletePurchaseRequest): State<CompletePurchase?>
    suspend fun cancelOrder(cancelOrderRequest: CancelOrderRequest): State<ResponseModeTypeTwo?>
    /**
     * Takes no request, so whatever limits the result to a user or account is not passed in
     * through this call.
     */
    suspend fun getSubscriptions(): State<Subscription?>
}
