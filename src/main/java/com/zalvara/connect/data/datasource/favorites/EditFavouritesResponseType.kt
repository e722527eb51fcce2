/*
 * Subclassing TypeToken captures BaseResponse<ResponseModel> as a runtime Type so Gson can
 * deserialize it despite erasure.
 */
package com.zalvara.connect.data.datasource.favorites

import com.zalvara.connect.domain.models.ResponseModel
import com.zalvara.connect.domain.models.base.BaseResponse
import com.google.gson.reflect.TypeToken

class EditFavouritesResponseType : TypeToken<BaseResponse<ResponseModel>>()
