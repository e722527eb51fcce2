// Stand-in for Mux Data (com.mux:stats.muxcore 8.0.0), not served: the customer data models the
// app fills; values are kept in memory as key/value pairs and turned into JSON.
package com.mux.stats.sdk.core.model

import org.json.JSONObject

open class BaseQueryData {
    private val values = LinkedHashMap<String, String>()

    fun put(key: String, value: String?) {
        if (value == null) values.remove(key) else values[key] = value
    }

    fun get(key: String): String? = values[key]

    fun keys(): Set<String> = values.keys

    fun toJson(): String = JSONObject(values as Map<*, *>).toString()

    override fun toString(): String = toJson()
}

class CustomerPlayerData : BaseQueryData()

class CustomerVideoData : BaseQueryData()

class CustomerViewData : BaseQueryData()

class CustomerViewerData : BaseQueryData()

class CustomData : BaseQueryData()

class SessionViewData : BaseQueryData()

class CustomerData {
    var playerData: CustomerPlayerData? = null
    var videoData: CustomerVideoData? = null
    var viewData: CustomerViewData? = null
    var viewerData: CustomerViewerData? = null
    var customData: CustomData = CustomData()

    val customerVideoData: CustomerVideoData? get() = videoData
}
