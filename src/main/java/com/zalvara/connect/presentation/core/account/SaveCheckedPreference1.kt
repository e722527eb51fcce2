/*
 * Stores the checked state under PreferenceKeys.preference1 through the account view model's data
 * store.
 */
package com.zalvara.connect.presentation.core.account

import com.zalvara.connect.presentation.utils.PreferenceKeys

suspend fun saveCheckedPreference1(fragment: AccountFragment, checked: Boolean) {
    fragment.viewModel.saveBooleanToDataStore(checked, PreferenceKeys.preference1)
}
