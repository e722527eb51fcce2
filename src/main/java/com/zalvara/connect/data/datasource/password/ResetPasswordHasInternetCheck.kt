/*
 * Suspends on the shared NetworkHelper instance and hands back its hasInternet() answer as is.
 */
package com.zalvara.connect.data.datasource.password

import kotlinx.coroutines.CoroutineScope
import com.zalvara.connect.frameworks.network.remote.NetworkHelper

suspend fun CoroutineScope.resetPasswordHasInternetCheck(): Boolean =
    NetworkHelper.instance.hasInternet()
