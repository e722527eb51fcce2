/*
 * Holds live and on-demand tag URLs plus a switch value, which Gson reads as a nested object
 * inside CdnResponse.
 */
package com.zalvara.connect.domain.models.player

import com.google.gson.annotations.SerializedName

class FlowerData {
    @SerializedName("FlowerSdk_Live_TagUrl")
    var flowerSdkLiveTagUrl: String? = null
        private set

    @SerializedName("FlowerSDKSwitch")
    var flowerSdkSwitch: String? = null
        private set

    @SerializedName("FlowerSdk_VOD_TagUrl")
    var flowerSdkVodTagUrl: String? = null
        private set
}
