/*
 * Converts favourite lists into Braze models and into JSON payloads built with Gson or org.json.
 */
package com.zalvara.connect.extensions

import com.zalvara.connect.domain.models.BrazeMostFav
import com.zalvara.connect.domain.request.favorites.EditFavoritesRequestItem
import com.zalvara.connect.domain.uiModel.favorites.most_fav.MostFavUi
import com.google.gson.Gson
import org.json.JSONArray
import org.json.JSONObject

fun <T> List<T>?.countOrZero(): Int = this?.size ?: 0

fun List<MostFavUi>.mapToBrazeMostFavList(): List<BrazeMostFav> {
    // A single entry always gets a count of 1, whatever its selectedCount; longer lists keep each
    // item's selectedCount.
    return if (this.size == 1) {
        listOf(BrazeMostFav(this[0].name, 1))
    } else {
        this.map {
            BrazeMostFav(it.name, it.selectedCount)
        }
    }
}

fun List<BrazeMostFav>.toBrazeJsonObject() = JSONObject().apply {
    // Items without an order are sorted last and skipped
    this@toBrazeJsonObject.sortedBy { it.order ?: Int.MAX_VALUE }
        .forEach { item ->
            item.order?.let { order ->
                val key = "favourites_sdp_$order"
                // Each ordered item becomes a nested object under favourites_sdp_<order>, so order
                // 2 gives favourites_sdp_2 holding its name; a duplicate order overwrites the
                // earlier entry.
                JSONObject().run {
                    put("name", item.name.orEmpty())
                    this@apply.put(key, this)
                }
            }
        }
}

fun List<EditFavoritesRequestItem>.toFavoritesJson(): String {
    // Wraps the list under one "Favorites" key, giving {"Favorites":[...]}.
    return Gson().toJson(mapOf("Favorites" to this))
}

fun List<BrazeMostFav>.toJsonArray(): JSONArray {
    val jsonArray = JSONArray()
    this.forEach {
        JSONObject().run {
            put("name", it.name)
            // A null order leaves the "order" key out of that object.
            put("order", it.order)
            jsonArray.put(this)
        }
    }
    return jsonArray
}
