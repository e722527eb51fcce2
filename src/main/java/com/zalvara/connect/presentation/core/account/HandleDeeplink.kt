/*
 * Sets the fragment's deeplink country from the InitUi JSON cached in the data store.
 */
package com.zalvara.connect.presentation.core.account

import com.zalvara.connect.presentation.utils.PreferenceKeys
import countries.toDeeplinkCountry
import com.zalvara.connect.domain.uiModel.init.InitUi
import com.zalvara.connect.extensions.gSon
import com.google.gson.reflect.TypeToken

suspend fun handleDeeplink(accountFragment: AccountFragment) {
    val str =
        accountFragment.viewModel.readStringFromDataStore(
            PreferenceKeys.initUi
        )
    // let runs even on a null read, so a missing entry reaches Gson and yields null.
    val countryModel = str.let {
        val gson = gSon
        // The anonymous TypeToken subclass gives Gson InitUi as the target type.
        val type = object : TypeToken<InitUi>() {

        }.type
        gson.fromJson<InitUi>(it, type)
    }
    // Any null along the chain falls back to an empty code.
    val code = countryModel?.CurrentCountry?.Code ?: ""
    accountFragment.deeplinkCountry = code.toDeeplinkCountry()
}
