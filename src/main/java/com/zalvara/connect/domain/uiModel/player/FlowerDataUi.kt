/*
 * Serializable holder of the Flower SDK switch and its live and VOD tag URLs, all nullable.
 */
package com.zalvara.connect.domain.uiModel.player

import java.io.Serializable

class FlowerDataUi (
    val flowerSDKSwitch : Boolean?,
    val flowerSDKLiveTagUrl : String?,
    val flowerSDKVodTagUrl: String?
    ): Serializable
