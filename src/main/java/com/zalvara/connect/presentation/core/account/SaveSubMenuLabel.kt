/*
 * Saves the fragment's sub-menu label to the data store, storing an empty string when the label is
 * null.
 */
package com.zalvara.connect.presentation.core.account

import com.zalvara.connect.presentation.utils.PreferenceKeys

suspend fun AccountFragment.saveSubMenuLabel() {
    viewModel.saveStringToDataStore(subMenuLabel ?: "", PreferenceKeys.SUB_MENU_LABEL)
}
