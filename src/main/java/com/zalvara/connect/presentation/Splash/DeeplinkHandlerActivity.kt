/*
 * Reads the saved auth token before anything else, then forwards the incoming deep link to
 * SplashActivity when that token is null or empty, and to MainActivity otherwise. The link comes
 * from the intent's data URI, or from a "deeplink" string extra when there is no URI. The chosen
 * screen receives it under the same "deeplink" extra key.
 */
package com.zalvara.connect.presentation.Splash

import android.content.Intent
import android.os.Bundle
import android.util.Log
import app.base.AppActivity
import app.datastore.mapping.DataStoreRepository
import com.zalvara.connect.R
import com.zalvara.connect.frameworks.network.remote.AuthInterceptor
import com.zalvara.connect.frameworks.network.remote.data_store.DataStoreRepositoryImpl
import com.zalvara.connect.presentation.MainActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

// This activity just:
// (1) Intercepts the deep link, (2) Put in extra and (3) Passes the link to the target activity.

class DeeplinkHandlerActivity  : AppActivity() {

    lateinit var dataStoreRepository: DataStoreRepository
    private var accessToken: String? = null
    companion object {
        private const val NO_FLAGS=0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_intermidate_deeplink)

        // Get the access token from the DataStore
        runBlocking {
            // first() takes the current stored value. runBlocking holds onCreate until it arrives,
            // so the target chosen below sees the real token.
            accessToken = (dataStoreRepository as DataStoreRepositoryImpl)
                .readString(AuthInterceptor.tokenKey)
                .first()
        }

        // Intercept the deep link data and pass it to either the SplashActivity or MAinActivity
        val deeplink = intent.data?.toString() ?: intent.getStringExtra("deeplink")
        Log.d("DeeplinkHandlerActivity","Intent Data ${intent?.data}")
        Log.d("DeeplinkHandlerActivity","Intent string data ${intent.getStringExtra("deeplink")}")
        // Logs only whether the token exists, never its value.
        Log.d("DeeplinkHandlerActivity", "Access Token ${if (accessToken.isNullOrEmpty()) "missing" else "present"}")
        Log.d("DeeplinkHandlerActivity", "Deeplink = $deeplink")

        // An empty token is treated the same as a missing one and sends the user to the splash
        // screen.
        val target = if (accessToken.isNullOrEmpty())
            SplashActivity::class.java
        else MainActivity::class.java

        Log.d("DeeplinkHandlerActivity", "Deeplink $deeplink")

        // If the intent has neither a URI nor the extra, the target still starts, with a null
        // "deeplink" extra.
        startActivity(Intent(this,target).apply {
            putExtra("deeplink", deeplink)
        })


        // Zero for both animation resources turns off the enter and exit transitions, so this
        // hand-off screen is not seen.
        overridePendingTransition(NO_FLAGS, NO_FLAGS)
        // Finishing here keeps this activity out of the back stack, so Back from the target does
        // not return to it.
        finish()
    }
}
