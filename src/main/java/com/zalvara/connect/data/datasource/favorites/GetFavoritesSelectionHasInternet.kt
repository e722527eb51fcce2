/*
 * Suspending wrapper whose Boolean result is exactly what NetworkHelper.hasInternet() returns.
 */
package com.zalvara.connect.data.datasource.favorites

import com.zalvara.connect.frameworks.network.remote.NetworkHelper

suspend fun getFavoritesSelectionHasInternet(): Boolean {
    return NetworkHelper.hasInternet()
}
