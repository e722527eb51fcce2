/*
 * Gson TypeToken subclass keeping BaseResponse<Subscription> as a complete generic type for
 * deserialization.
 */
package com.zalvara.connect.data.datasource.subscription

import com.zalvara.connect.domain.models.base.BaseResponse
import com.zalvara.connect.domain.models.subscription.subscription.Subscription
import com.google.gson.reflect.TypeToken

class GetSubscriptionsResponseType : TypeToken<BaseResponse<Subscription>>()
