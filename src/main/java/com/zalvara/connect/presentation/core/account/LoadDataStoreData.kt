/*
 * Reads two cached JSON strings from the data store and parses them with Gson. The results fill
 * the view model's supportLinks and the fragment's countryCode.
 */
package com.zalvara.connect.presentation.core.account

import com.zalvara.connect.presentation.utils.PreferenceKeys
import com.zalvara.connect.domain.models.init.SupportLinks
import com.zalvara.connect.domain.uiModel.init.InitUi
import com.zalvara.connect.extensions.gSon
import com.google.gson.reflect.TypeToken

suspend fun loadDataStoreData(fragment: AccountFragment) {
    fragment.viewModel.supportLinks =
        fragment.viewModel.readStringFromDataStore(PreferenceKeys.supportLinks)?.let {
            val gson = gSon
            gson.fromJson(it, object : TypeToken<SupportLinks>() {}.type)
        }
    fragment.countryCode =
        fragment.viewModel.readStringFromDataStore(PreferenceKeys.initUi)?.let {
            val gson = gSon
            gson.fromJson<InitUi>(
                it,
                object : TypeToken<InitUi>() {}.type
            )
        }?.CurrentCountry?.Code ?: ""
}
