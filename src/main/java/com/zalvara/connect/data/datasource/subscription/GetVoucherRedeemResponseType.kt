/*
 * Gson TypeToken retaining BaseResponse<RedeemVoucher> as a full generic type despite erasure.
 */
package com.zalvara.connect.data.datasource.subscription

import com.zalvara.connect.domain.models.base.BaseResponse
import com.zalvara.connect.domain.models.subscription.voucher.RedeemVoucher
import com.google.gson.reflect.TypeToken

class GetVoucherRedeemResponseType : TypeToken<BaseResponse<RedeemVoucher>>()
