/*
 * Despite its name, this token captures BaseResponse<SportsBillyStatsModel>, letting Gson
 * deserialize the wrapped stats payload at runtime.
 */
package com.zalvara.connect.data.datasource.sportbilly

import com.zalvara.connect.domain.models.base.BaseResponse
import com.zalvara.connect.domain.models.sportbilly.stats.SportsBillyStatsModel
import com.google.gson.reflect.TypeToken

class StatsHead2HeadTypeToken : TypeToken<BaseResponse<SportsBillyStatsModel>>()
