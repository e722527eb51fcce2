/*
 * Returns NetworkHelper.instance.hasInternet() with no extra logic, as a suspend extension
 * reachable only from a CoroutineScope.
 */
package com.zalvara.connect.data.datasource.password

import kotlinx.coroutines.CoroutineScope
import com.zalvara.connect.frameworks.network.remote.NetworkHelper

suspend fun CoroutineScope.verifyOtpForPasswordRequestHasInternetCheck(): Boolean =
    NetworkHelper.instance.hasInternet()
