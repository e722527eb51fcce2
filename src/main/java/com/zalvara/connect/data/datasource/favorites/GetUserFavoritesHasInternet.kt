/*
 * Suspending check that forwards NetworkHelper.hasInternet() and returns its Boolean without
 * change.
 */
package com.zalvara.connect.data.datasource.favorites

import com.zalvara.connect.frameworks.network.remote.NetworkHelper

suspend fun getUserFavoritesHasInternet(): Boolean {
    return NetworkHelper.hasInternet()
}
