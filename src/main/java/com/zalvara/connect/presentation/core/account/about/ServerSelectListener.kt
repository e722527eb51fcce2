/*
 * Switches the API server when a server row is picked. It saves the chosen URL as the base URL,
 * blanks the stored login user and token, starts SplashActivity, and then hides the fragment's
 * layout.
 */
package com.zalvara.connect.presentation.core.account.about

import account.about.ServerModel
import android.content.Intent
import com.zalvara.connect.extensions.makeMeGone
import com.zalvara.connect.frameworks.network.remote.ApiClient
import com.zalvara.connect.frameworks.network.remote.AuthInterceptor
import com.zalvara.connect.presentation.Splash.SplashActivity
import kotlinx.coroutines.runBlocking
import com.zalvara.connect.presentation.utils.PreferenceKeys

class ServerSelectListener(private val fragment: AboutFragment) : (ServerModel) -> Unit {
    override fun invoke(it: ServerModel) {
        // Blocks until all three writes finish, so they are stored before SplashActivity is
        // started.
        runBlocking {
            with(fragment.viewModel) {
                saveStringToDataStore(it.url, ApiClient.baseUrlKey)
                saveStringToDataStore("", PreferenceKeys.loginUser)
                saveStringToDataStore("", AuthInterceptor.tokenKey)
            }
        }

        fragment.requireContext().apply {
            startActivity(Intent(this, SplashActivity::class.java))
        }
        fragment.binding?.layout?.makeMeGone()
    }
}
