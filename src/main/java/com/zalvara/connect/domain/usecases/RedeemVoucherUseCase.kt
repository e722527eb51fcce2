/*
 * Hands a VoucherCodeRequest to ISubscriptionRepository.redeemVoucherCode and returns its State.
 * The RedeemVoucher inside that State is nullable, so callers must handle a null value.
 */
package com.zalvara.connect.domain.usecases

import com.zalvara.connect.domain.models.base.State
import com.zalvara.connect.domain.models.subscription.voucher.RedeemVoucher
import com.zalvara.connect.domain.repository.ISubscriptionRepository
import com.zalvara.connect.domain.request.subscription.VoucherCodeRequest

class RedeemVoucherUseCase(private val subscriptionRepository: ISubscriptionRepository) {
  suspend fun redeemVoucer(request: VoucherCodeRequest): State<RedeemVoucher?> {
    return subscriptionRepository.redeemVoucherCode(request)
  }
}
