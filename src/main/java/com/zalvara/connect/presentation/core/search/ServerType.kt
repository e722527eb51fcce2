package com.zalvara.connect.presentation.core.search

import app.datastore.mapping.DataStoreRepository
import app.network.BaseUrlStore
import com.zalvara.connect.frameworks.network.remote.ApiClient
import com.zalvara.connect.frameworks.network.remote.AuthInterceptor
import com.zalvara.connect.presentation.utils.PreferenceKeys

/**
 * The backend a tester can switch to by typing "setServer:<name>:end" in the search field, with
 * the base URL stored for it (the same hosts as suggestionClickProd/Reg/Test).
 */
enum class ServerType(val baseUrl: String) {
    PROD("https://mobileservice.apac.example/"),
    REGRESSION("https://mobileservice.apacreg.example/"),
    TEST("https://mobileservice.apactest.example/"),
}

/**
 * The app's preferences, reached without injection (DataStoreRepositoryImpl registers itself in
 * BaseUrlStore when the DI builds it).
 */
object Core {
    val dataStoreRepository: DataStoreRepository
        get() = checkNotNull(BaseUrlStore.store) { "DataStoreRepository not built yet" }
}

/**
 * Stores the server's base URL and signs out (empty login and token), so the restarted app talks
 * to the new server from scratch.
 */
suspend fun DataStoreRepository.setServer(type: ServerType) {
    saveString(ApiClient.baseUrlKey, type.baseUrl)
    saveString(PreferenceKeys.loginKey, "")
    saveString(AuthInterceptor.tokenKey, "")
}
