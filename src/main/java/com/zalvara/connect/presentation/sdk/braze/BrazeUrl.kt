package com.zalvara.connect.presentation.sdk.braze

import com.zalvara.connect.frameworks.network.remote.ApiClient
import com.zalvara.connect.frameworks.network.remote.data_store.DataStoreRepositoryImpl
import kotlinx.coroutines.flow.first

// Hands over the stored service base URL (bein_base_url), "" when none is stored.
suspend fun setUpBrazeUrl(dataStoreRepository: DataStoreRepositoryImpl, onUrl: (String?) -> Unit) {
    onUrl(dataStoreRepository.readString(ApiClient.baseUrlKey).first())
}
