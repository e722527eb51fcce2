/*
 * Preserves the generic type BaseResponse<SportBillyGetMatchModel> at runtime, so Gson can map
 * match responses into their wrapped model.
 */
package com.zalvara.connect.data.datasource.sportbilly

import com.zalvara.connect.domain.models.base.BaseResponse
import com.zalvara.connect.domain.models.sportbilly.SportBillyGetMatchModel
import com.google.gson.reflect.TypeToken

class MatchTypeToken : TypeToken<BaseResponse<SportBillyGetMatchModel>>()
