/*
 * Suspending check that returns whether NetworkHelper's shared instance sees internet access.
 */
package com.zalvara.connect.data.datasource.subscription

import com.zalvara.connect.frameworks.network.remote.NetworkHelper

object GetVoucherValidateHasInternet {
  suspend fun invoke(): Boolean = NetworkHelper.instance.hasInternet()
}
