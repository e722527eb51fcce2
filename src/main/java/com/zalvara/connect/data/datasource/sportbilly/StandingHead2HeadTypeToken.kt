/*
 * Despite its name, this token captures BaseResponse<SportBillyStandingModel>, so Gson
 * deserializes standings data rather than head-to-head data.
 */
package com.zalvara.connect.data.datasource.sportbilly

import com.zalvara.connect.domain.models.base.BaseResponse
import com.zalvara.connect.domain.models.sportbilly.standings.SportBillyStandingModel
import com.google.gson.reflect.TypeToken

class StandingHead2HeadTypeToken : TypeToken<BaseResponse<SportBillyStandingModel>>()
