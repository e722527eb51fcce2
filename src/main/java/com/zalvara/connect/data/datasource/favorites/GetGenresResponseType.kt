/*
 * Holds BaseResponse<FavoritesGenre?>? as a runtime Type for Gson; the nullable markers do not
 * affect the captured Java type.
 */
package com.zalvara.connect.data.datasource.favorites

import com.zalvara.connect.domain.models.base.BaseResponse
import com.zalvara.connect.domain.models.favorites.genre.FavoritesGenre
import com.google.gson.reflect.TypeToken

class GetGenresResponseType : TypeToken<BaseResponse<FavoritesGenre?>?>()
