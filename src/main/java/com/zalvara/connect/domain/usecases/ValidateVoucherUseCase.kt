package com.zalvara.connect.domain.usecases

import com.zalvara.connect.domain.models.base.State
import com.zalvara.connect.domain.models.subscription.voucher.Voucher
import com.zalvara.connect.domain.repository.ISubscriptionRepository
import com.zalvara.connect.domain.request.subscription.VoucherCodeRequest

class ValidateVoucherUseCase(private val subscriptionRepository: ISubscriptionRepository) {
  /**
   * Checks a voucher code before it is redeemed; the State comes back untouched.
   */
  suspend fun validateVoucher(request: VoucherCodeRequest): State<Voucher?> {
    return subscriptionRepository.validateVoucherCode(request)
  }
}
