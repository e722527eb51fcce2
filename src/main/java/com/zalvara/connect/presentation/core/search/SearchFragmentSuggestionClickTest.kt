/*
 * Stores a fixed service address under the API client's base-URL key, then blanks the saved login
 * and auth-token entries.
 */
package com.zalvara.connect.presentation.core.search

import com.zalvara.connect.frameworks.network.remote.ApiClient
import com.zalvara.connect.frameworks.network.remote.AuthInterceptor
import com.zalvara.connect.presentation.utils.PreferenceKeys

internal suspend fun SearchFragment.suggestionClickTest() {
    val newValue = ServerType.PROD
    viewModel.saveStringToDataStore(
        "https://mobileservice.apactest.example/",
        ApiClient.baseUrlKey
    )
    // The writes run one after another, so the login and token are cleared only after the new
    // address is stored.
    viewModel.saveStringToDataStore("", PreferenceKeys.loginKey)
    viewModel.saveStringToDataStore("", AuthInterceptor.tokenKey)
}
