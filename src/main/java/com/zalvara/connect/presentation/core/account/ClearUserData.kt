/*
 * Clears the stored login state for the account screen, then signs out of the Google and Facebook
 * login managers.
 */
package com.zalvara.connect.presentation.core.account

import com.zalvara.connect.presentation.utils.PreferenceKeys
import com.zalvara.connect.frameworks.network.remote.AuthInterceptor

suspend fun clearUserData(fragment: AccountFragment) {

    // Both token keys are overwritten with empty strings, not removed.
    fragment.viewModel.saveStringToDataStore("", PreferenceKeys.accessToken)
    fragment.viewModel.saveStringToDataStore("", AuthInterceptor.tokenKey)
    fragment.viewModel.saveBooleanToDataStore(false, PreferenceKeys.preference1)
    fragment.googleloginManager.signOut()
    fragment.facebookLoginManager.logOut()
}
