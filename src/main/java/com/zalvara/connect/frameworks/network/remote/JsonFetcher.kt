package com.zalvara.connect.frameworks.network.remote

import com.google.gson.Gson
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * A plain GET of url, its JSON body parsed as type; null when the reply is not 2xx or empty.
 */
fun fetchJson(url: String, type: Class<*>): Any? {
    val request = Request.Builder().url(url).get().build()
    OkHttpClient().newCall(request).execute().use { response ->
        val body = response.body?.string()
        if (!response.isSuccessful || body.isNullOrEmpty()) return null
        return Gson().fromJson(body, type)
    }
}
