/*
 * Gson TypeToken subclass capturing BaseResponse<AddBasket>, so the generic type survives erasure
 * during deserialization.
 */
package com.zalvara.connect.data.datasource.subscription

import com.zalvara.connect.domain.models.base.BaseResponse
import com.zalvara.connect.domain.models.subscription.addbasket.AddBasket
import com.google.gson.reflect.TypeToken

class AddToBasketResponseType : TypeToken<BaseResponse<AddBasket>>()
