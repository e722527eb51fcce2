/*
 * Shows the splash layout edge-to-edge, with the primary color behind the status and navigation
 * bars, and hides the navigation bar. The orientation is locked before the base class setup runs:
 * tablets get landscape and all other devices get portrait.
 */
package com.zalvara.connect.presentation.Splash

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.view.WindowCompat
import app.main.BaseActivity
import app.player.callbacks.PlatformCompat
import app.ui.support.applyWindowInsets
import device.DeviceUtils
import com.zalvara.connect.R

class SplashActivity : BaseActivity(1) {

    override fun onCreate(savedInstanceState: Bundle?) {
        if (DeviceUtils.isTablet(this)) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        } else {
            // Portrait is only requested when the current orientation is not already portrait.
            if (resources.configuration.orientation != Configuration.ORIENTATION_PORTRAIT) {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        }

        super.onCreate(savedInstanceState)
        // Passing false lets the layout draw behind the system bars, and applyWindowInsets then
        // applies the insets to splashLayout.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContentView(R.layout.activity_splash)
        applyWindowInsets(R.color.colorPrimary, findViewById<View>(R.id.splashLayout)!!)
        setStatusBarAndSystemNavigationColor(R.color.colorPrimary)

        // API 30 and newer hide the bar through WindowInsetsController. Older versions use the
        // deprecated visibility flags, where IMMERSIVE_STICKY lets a swipe show the bar for a
        // short time before it hides again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // For API 30 and above
            window.insetsController?.apply {
                hide(android.view.WindowInsets.Type.navigationBars())
                PlatformCompat.applySystemBarsBehavior(this)
            }
        } else {
            // For older APIs
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility =
                android.view.View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                        android.view.View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        }
    }

}
