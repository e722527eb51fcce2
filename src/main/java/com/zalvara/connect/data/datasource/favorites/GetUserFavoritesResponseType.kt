/*
 * Subclassing TypeToken keeps BaseResponse<UserFavorites?>? as a full generic Type, so Gson can
 * build the nested UserFavorites payload.
 */
package com.zalvara.connect.data.datasource.favorites

import com.zalvara.connect.domain.models.base.BaseResponse
import com.zalvara.connect.domain.models.favorites.user_fav.UserFavorites
import com.google.gson.reflect.TypeToken

class GetUserFavoritesResponseType : TypeToken<BaseResponse<UserFavorites?>?>()
