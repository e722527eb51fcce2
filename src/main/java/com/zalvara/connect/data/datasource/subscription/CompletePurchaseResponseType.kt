/*
 * Gson TypeToken subclass that keeps BaseResponse<CompletePurchase> as a full generic type for
 * Gson, despite erasure.
 */
package com.zalvara.connect.data.datasource.subscription

import com.zalvara.connect.domain.models.base.BaseResponse
import com.zalvara.connect.domain.models.subscription.complete_purchase.CompletePurchase
import com.google.gson.reflect.TypeToken

class CompletePurchaseResponseType : TypeToken<BaseResponse<CompletePurchase>>()
