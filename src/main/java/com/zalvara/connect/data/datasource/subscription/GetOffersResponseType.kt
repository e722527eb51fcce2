/*
 * Gson TypeToken capturing BaseResponse<Products> so its type argument survives erasure.
 */
package com.zalvara.connect.data.datasource.subscription

import com.zalvara.connect.domain.models.base.BaseResponse
import com.zalvara.connect.domain.models.subscription.offer.Products
import com.google.gson.reflect.TypeToken

class GetOffersResponseType : TypeToken<BaseResponse<Products>>()
