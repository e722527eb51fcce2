/*
 * Runs once at process start: it pulls its helpers from a generated singleton component, then
 * starts app-wide services before any activity is created. onCreate calls inject first because the
 * lateinit helpers it uses afterwards (network state, Braze, AppsFlyer, Firebase) are only
 * assigned there, and reading them earlier throws. It then configures the shared download
 * controller, observes network state for the whole process, creates the reminder notification
 * channel, sets up analytics and deep links, and starts the Flower SDK, which onTerminate
 * destroys.
 */
package com.zalvara.connect.apac

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import androidx.media3.exoplayer.offline.DownloadManager
import android.content.Intent
import com.zalvara.connect.presentation.Splash.SplashActivity
import com.zalvara.connect.presentation.sdk.appsflyer.AppsFlyerHelper
import com.zalvara.connect.presentation.sdk.braze.BrazeHelper
import com.zalvara.connect.presentation.sdk.firebase.FirebaseHelper
import com.braze.BrazeActivityLifecycleCallbackListener
import com.google.android.material.appbar.AppComponentSupplier
import dagger.hilt.internal.GeneratedComponentManager
import app.common.DownloadOptions
import app.ui.support.NetworkStateLiveData
import dagger.hilt.android.internal.managers.ApplicationComponentManager
import app.download.DownloadController
import app.favorites.selection.FunctionObserver
import app.text.GeneralUtils
import tv.anypoint.flower.android.sdk.api.FlowerSdk
import tv.anypoint.flower.sdk.core.manifest.proxy.FunctionDispatcher

class BeinApplication : Application(), GeneratedComponentManager<Any> {
    val componentManager = ApplicationComponentManager(AppComponentSupplier(this, 12))
    
    lateinit var networkConnection: NetworkStateLiveData
    lateinit var brazeHelper: BrazeHelper
    lateinit var appsFlyerHelper: AppsFlyerHelper
    lateinit var firebaseHelper: FirebaseHelper
    /**
     * Guards inject so the component's providers are read only on the first call.
     */
    var injected = false

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    // Injects the dependencies once, then runs the platform onCreate.
    fun inject() {
        if (!injected) {
            injected = true
            // The cast assumes the generated component is SingletonCImpl; any other type throws
            // ClassCastException here.
            val component = componentManager.generatedComponent() as SingletonCImpl
            this.networkConnection = component.provideConnectivityManagerProvider.get() as NetworkStateLiveData
            this.brazeHelper = component.provideBrazeHelperProvider.get() as BrazeHelper
            this.appsFlyerHelper = component.provideAppsFlyerHelperProvider.get() as AppsFlyerHelper
            this.firebaseHelper = component.provideFirebaseAnalyticsProvider.get() as FirebaseHelper
        }
        super.onCreate()
    }

    override fun onCreate() {
        inject()

        val downloadOptions = DownloadOptions().apply {
            // The user agent joins a fixed prefix, the device's Android release and a fixed
            // suffix.
            this.userAgent = GeneralUtils.appendStrings(
                StringBuilder("LuigiPlayer/1.0.0 (Linux;Android "),
                Build.VERSION.RELEASE,
                ") AndroidXMedia3/1.4.1"
            )
            this.parallelDownloads = 6
            this.requirements = DownloadManager.DEFAULT_REQUIREMENTS
            this.maxRetries = 3
            this.retryIntervalSeconds = 5
        }
        // Code that reads DownloadController.instance must run after this line.
        DownloadController.instance = DownloadController(this, downloadOptions)

        // observeForever has no lifecycle owner, so this observer stays attached for the life of
        // the process.
        networkConnection.observeForever(FunctionObserver(FunctionDispatcher(4)))

        // Creating a channel whose ID already exists does not make a second one, so repeating this
        // on every launch is harmless.
        val channel = NotificationChannel("reminderChannelId", "reminderChannel", NotificationManager.IMPORTANCE_DEFAULT)
        (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(channel)

        brazeHelper.setUp()
        registerActivityLifecycleCallbacks(BrazeActivityLifecycleCallbackListener())
        // NEW_TASK is required because SplashActivity is started from the Application context, not
        // from an activity.
        appsFlyerHelper.setUp { deeplink ->
            val intent = Intent(this, SplashActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // The cast throws if the SDK delivers anything other than a String.
            intent.putExtra("deeplink", deeplink as String)
            startActivity(intent)
        }
        appsFlyerHelper.sendBeinApp()
        firebaseHelper.setUp()

        // The environment is set before init so the SDK starts against it.
        FlowerSdk.setEnv("prod")
        FlowerSdk.init(this)
        FlowerSdk.setLogLevel("Info")
    }

    override fun onTerminate() {
        super.onTerminate()
        // Android does not call onTerminate on production devices, so this cleanup only runs in
        // emulated environments.
        FlowerSdk.destroy()
    }

    companion object {
        const val initialVersion = 0
    }
}
