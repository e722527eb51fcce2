/*
 * Suspending connectivity check that passes NetworkHelper.hasInternet() straight through as its
 * Boolean result.
 */
package com.zalvara.connect.data.datasource.favorites

import com.zalvara.connect.frameworks.network.remote.NetworkHelper

suspend fun getFavoritesMenuHasInternet(): Boolean {
    return NetworkHelper.hasInternet()
}
