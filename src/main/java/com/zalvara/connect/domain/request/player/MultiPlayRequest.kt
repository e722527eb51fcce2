/*
 * Wraps one nullable session key, which Gson writes under the capitalized name in its annotation.
 */
package com.zalvara.connect.domain.request.player

import com.zalvara.connect.domain.request.IRequest
import com.google.gson.annotations.SerializedName

data class MultiPlayRequest(
    @SerializedName("MultiplaySessionKey") private val multiPlaySessionKey: String?
) : IRequest
