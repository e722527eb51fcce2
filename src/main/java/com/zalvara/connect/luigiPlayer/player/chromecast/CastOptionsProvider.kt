/*
 * Supplies the Cast framework with its configuration: a receiver application ID plus media options
 * that turn on a media session. No extra session providers are added.
 */
package com.zalvara.connect.luigiPlayer.player.chromecast

import android.content.Context

import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.SessionProvider
import com.google.android.gms.cast.framework.media.CastMediaOptions

class CastOptionsProvider : OptionsProvider {
    /**
     * The media options are built first because the Cast options builder takes them as one of its
     * settings.
     */
    override fun getCastOptions(context: Context): com.google.android.gms.cast.framework.CastOptions {
        val castMediaOptions =
            CastMediaOptions.Builder().setMediaSessionEnabled(true).build() // Enable Media Session


        val castOptions =
            com.google.android.gms.cast.framework.CastOptions.Builder()  // Use fully qualified name
                .setReceiverApplicationId("YOUR_RECEIVER_APP_ID") // Your App ID
                .setCastMediaOptions(castMediaOptions)
                .build()

        return castOptions
    }

    override fun getAdditionalSessionProviders(context: Context): List<SessionProvider>? {
        // A null result adds no session providers beyond the framework's own Cast provider.
        return null // Return additional session providers if you have any
    }
}
