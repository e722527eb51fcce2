/*
 * Gson fills this from a catch-up list reply: the entries plus a video count.
 */
package com.zalvara.connect.domain.models.catchups

import com.google.gson.annotations.SerializedName

class CatchUpsResponse {
    @SerializedName("Items") val items: List<CatchUpResponse>? = null
    @SerializedName("VideoCount") val videoCount: Int? = null
}
