/*
 * An empty TypeToken subclass records BaseResponse<FavoritesSelection?>? as a reflective Type for
 * Gson parsing, since a plain class literal loses the generic argument.
 */
package com.zalvara.connect.data.datasource.favorites

import com.zalvara.connect.domain.models.base.BaseResponse
import com.zalvara.connect.domain.models.favorites.fav_selection.FavoritesSelection
import com.google.gson.reflect.TypeToken

class GetFavoritesSelectionResponseType : TypeToken<BaseResponse<FavoritesSelection?>?>()
