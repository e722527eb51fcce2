/*
 * Returns the shared NetworkHelper instance's hasInternet() result directly, as a suspend
 * extension on CoroutineScope.
 */
package com.zalvara.connect.data.datasource.password

import kotlinx.coroutines.CoroutineScope
import com.zalvara.connect.frameworks.network.remote.NetworkHelper

suspend fun CoroutineScope.sendOtpOrEmailForForgotPasswordHasInternetCheck(): Boolean =
    NetworkHelper.instance.hasInternet()
