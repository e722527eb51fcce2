/*
 * Captures BaseResponse<FavMenu?>? as a runtime Type for Gson; Kotlin nullability markers leave
 * that Java type unchanged.
 */
package com.zalvara.connect.data.datasource.favorites

import com.zalvara.connect.domain.models.base.BaseResponse
import com.zalvara.connect.domain.models.favorites.menu.FavMenu
import com.google.gson.reflect.TypeToken

class GetFavoritesMenuResponseType : TypeToken<BaseResponse<FavMenu?>?>()
