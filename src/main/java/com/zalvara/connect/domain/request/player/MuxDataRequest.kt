/*
 * Holds one non-null EPG id, which Gson serializes under the annotated name.
 */
package com.zalvara.connect.domain.request.player

import com.zalvara.connect.domain.request.IRequest
import com.google.gson.annotations.SerializedName

data class MuxDataRequest(
    @SerializedName("EpgId") val epgId: String
) : IRequest
