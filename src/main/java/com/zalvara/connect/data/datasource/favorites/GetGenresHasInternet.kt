/*
 * Suspending function returning NetworkHelper.hasInternet() as is, adding no logic of its own.
 */
package com.zalvara.connect.data.datasource.favorites

import com.zalvara.connect.frameworks.network.remote.NetworkHelper

suspend fun getGenresHasInternet(): Boolean {
    return NetworkHelper.hasInternet()
}
