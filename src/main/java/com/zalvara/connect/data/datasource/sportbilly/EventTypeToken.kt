/*
 * Subclassing TypeToken keeps the whole BaseResponse<SportBillyEventModel> type at runtime, so
 * Gson can deserialize it despite generic erasure.
 */
package com.zalvara.connect.data.datasource.sportbilly

import com.zalvara.connect.domain.models.base.BaseResponse
import com.zalvara.connect.domain.models.sportbilly.event.SportBillyEventModel
import com.google.gson.reflect.TypeToken

class EventTypeToken : TypeToken<BaseResponse<SportBillyEventModel>>()
