/*
 * Carries the full BaseResponse<SportBillyHead2HeadModel> type through erasure, letting Gson build
 * the head-to-head payload inside the response wrapper.
 */
package com.zalvara.connect.data.datasource.sportbilly

import com.zalvara.connect.domain.models.base.BaseResponse
import com.zalvara.connect.domain.models.sportbilly.headToHead.SportBillyHead2HeadModel
import com.google.gson.reflect.TypeToken

class Head2HeadTypeToken : TypeToken<BaseResponse<SportBillyHead2HeadModel>>()
