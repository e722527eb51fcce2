/*
 * Runs isInternetReachable on the IO dispatcher and reports false whenever that check throws.
 */
package com.zalvara.connect.frameworks.network.remote

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object NetworkHelper {

    suspend fun hasInternet(): Boolean = try {
        withContext(Dispatchers.IO) {
            isInternetReachable()
        }
    } catch (e: Exception) {
        false
    }

}
