/*
 * Wraps the Items list of MuxData entries; it stays null when the key is absent.
 */
package com.zalvara.connect.domain.models.player

import com.google.gson.annotations.SerializedName

class MuxDataItems {
    @SerializedName("Items")
    var items: List<MuxData>? = null
        private set
}
