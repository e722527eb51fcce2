/*
 * Returns NetworkHelper.instance.hasInternet() unchanged, as a suspend extension that can only be
 * called from a CoroutineScope.
 */
package com.zalvara.connect.data.datasource.password

import kotlinx.coroutines.CoroutineScope
import com.zalvara.connect.frameworks.network.remote.NetworkHelper

suspend fun CoroutineScope.changePasswordHasInternetCheck(): Boolean =
    NetworkHelper.instance.hasInternet()
