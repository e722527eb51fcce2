/*
 * Models a playback-source reply as a Gson-mapped object. Gson fills each field by reflection from
 * the JSON key named in its @SerializedName, and the private setters let Kotlin code only read the
 * values. The nested FlowerData and MuxDataItems objects are parsed in the same pass.
 */
package com.zalvara.connect.domain.models.player

import com.google.gson.annotations.SerializedName

/**
 * Reference fields default to null and flags to false. When Gson builds the object through this
 * no-argument constructor, a key missing from the JSON keeps that default.
 */
class CdnResponse {
    @SerializedName("CdnTicket")
    var cdnTicket: String? = null
        private set

    @SerializedName("CodecType")
    var codecType: Int? = null
        private set

    @SerializedName("DrmRightsUrl")
    var drmRightsUrl: String? = null
        private set

    @SerializedName("DrmTicket")
    var drmTicket: String? = null
        private set

    @SerializedName("DrmToken")
    var drmToken: String? = null
        private set

    @SerializedName("FlowerSdk")
    var flowerSdk: FlowerData? = null
        private set

    @SerializedName("FreePreviewDuration")
    var freePreviewDuration: Int? = null
        private set

    @SerializedName("FreePreviewExpirationTime")
    var freePreviewExpirationTime: String? = null
        private set

    @SerializedName("FreePreviewRequestTime")
    var freePreviewRequestTime: String? = null
        private set

    @SerializedName("Id")
    var id: String? = null
        private set

    @SerializedName("IsFree")
    var isFree : Boolean = false
        private set

    /**
     * The type is inferred as Boolean from the false default, which matches the explicitly typed
     * isFree above.
     */
    @SerializedName("IsFreePreview")
    var isFreePreview = false
        private set

    @SerializedName("Message")
    var message: String? = null
        private set

    @SerializedName("MessageCode")
    var messageCode: String? = null
        private set

    @SerializedName("MultiplaySessionKey")
    var multiPlaySessionKey: String? = null
        private set

    @SerializedName("MuxData")
    var muxData: MuxDataItems? = null
        private set

    @SerializedName("Path")
    var path: String? = null
        private set

    @SerializedName("ShowFreePreview")
    var showFreePreview = false
        private set

    @SerializedName("Success")
    var success = false
        private set

    @SerializedName("VastUrl")
    var vastUrl: String? = null
        private set

}
