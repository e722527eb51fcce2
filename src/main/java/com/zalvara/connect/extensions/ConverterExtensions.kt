/*
 * JSON helpers that share one lazily built Gson instance with HTML escaping turned off.
 * Conversions between types and into maps go through a JSON string round trip, so only the fields
 * Gson serializes carry over.
 */
package com.zalvara.connect.extensions

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

val gSon: Gson by lazy {
    GsonBuilder()
        .disableHtmlEscaping()
        .create()
}

inline fun <reified T> typeToken(): Type {
    return object : TypeToken<T>() {}.type
}

fun Any?.toJson(): String {
    // Serializing against Any makes Gson pick the adapter for the value's runtime class.
    return gSon.toJson(this, typeToken<Any>())
}

inline fun <reified T> String?.toObject(): T = gSon.fromJson(this, typeToken<T>())

inline fun <reified T> Map<String, Any?>.toObject(): T =
    gSon.fromJson(gSon.toJson(this, typeToken<Map<String, Any?>>()), typeToken<T>())

inline fun <reified T, reified R> T.convert(): R =
    gSon.fromJson(gSon.toJson(this, typeToken<T>()), typeToken<R>())

inline fun <reified T> T.toMap(): Map<String, Any> =
    gSon.fromJson(gSon.toJson(this, typeToken<T>()), typeToken<Map<String, Any>>())
