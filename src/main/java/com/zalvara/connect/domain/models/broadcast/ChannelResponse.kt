/*
 * Gson maps one channel JSON object onto these nullable properties, with its programme list read
 * as ProgramResponse objects.
 */
package com.zalvara.connect.domain.models.broadcast

import com.google.gson.annotations.SerializedName

class ChannelResponse {
    @SerializedName("Id") val id: String? = null
    @SerializedName("Logo") val logo: String? = null
    @SerializedName("Name") val name: String? = null
    @SerializedName("Poster") val poster: String? = null
    @SerializedName("Program") val program: List<ProgramResponse>? = null
    /**
     * A missing SortOrder key leaves this null.
     */
    @SerializedName("SortOrder") val sortOrder: Int? = null
}
