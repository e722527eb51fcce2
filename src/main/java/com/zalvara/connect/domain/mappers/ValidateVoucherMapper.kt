/*
 * Reduces a Voucher to a VoucherUi that carries only the nested voucher's frequency, frequency
 * type and name.
 */
package com.zalvara.connect.domain.mappers

import com.zalvara.connect.domain.models.subscription.voucher.Voucher
import com.zalvara.connect.domain.uiModel.subs.voucher.VoucherResultUi
import com.zalvara.connect.domain.uiModel.subs.voucher.VoucherUi

class ValidateVoucherMapper: BaseMapper<Voucher, VoucherUi> {
    override fun map(input: Voucher): VoucherUi {
        return VoucherUi(
            voucher = VoucherResultUi(
                frequency = input.Voucher?.Frequency,
                frequencyType = input.Voucher?.FrequencyType,
                name = input.Voucher?.Name
            )
        )
    }
}
