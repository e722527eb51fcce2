/*
 * Delegates straight to NetworkHelper.instance.hasInternet() and returns its Boolean, callable
 * only inside a coroutine scope.
 */
package com.zalvara.connect.data.datasource.password

import kotlinx.coroutines.CoroutineScope
import com.zalvara.connect.frameworks.network.remote.NetworkHelper

suspend fun CoroutineScope.validatePasswordHasInternetCheck(): Boolean =
    NetworkHelper.instance.hasInternet()
