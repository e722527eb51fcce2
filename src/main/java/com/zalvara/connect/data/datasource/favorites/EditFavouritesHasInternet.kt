/*
 * Suspending check that returns NetworkHelper.hasInternet() to the caller as an unchanged Boolean.
 */
package com.zalvara.connect.data.datasource.favorites

import com.zalvara.connect.frameworks.network.remote.NetworkHelper

suspend fun editFavouritesHasInternet(): Boolean {
    return NetworkHelper.hasInternet()
}
