/*
 * Gson TypeToken subclass capturing BaseResponse<Voucher> so the type argument survives erasure.
 */
package com.zalvara.connect.data.datasource.subscription

import com.zalvara.connect.domain.models.base.BaseResponse
import com.zalvara.connect.domain.models.subscription.voucher.Voucher
import com.google.gson.reflect.TypeToken

class GetVoucherValidateResponseType : TypeToken<BaseResponse<Voucher>>()
