/*
 * Runs fetchJson for url and type on the IO dispatcher and returns its result unchanged.
 */
package com.zalvara.connect.frameworks.network.remote

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun getJsonFromUrl(url: String, type: Class<*>): Any? {
    return withContext(Dispatchers.IO) {
        fetchJson(url, type)
    }
}
