/*
 * Gson-mapped reply with a message and a success flag that stays false if its key is absent.
 */
package com.zalvara.connect.domain.models.player

import com.google.gson.annotations.SerializedName

class MultiPlayResponse {
    @SerializedName("Message")
    var message: String? = null
        private set

    @SerializedName("Success")
    var success = false
        private set
}
