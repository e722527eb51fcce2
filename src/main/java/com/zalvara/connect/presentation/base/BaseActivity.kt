/*
 * Base for the app's activities: it applies the chosen locale to the context and connects the
 * activity to Braze in-app messages. The Braze manager is subscribed in onCreate and unregistered
 * in onDestroy. The activity acts as the custom message listener only between onResume and
 * onPause. A button with the "play-store-review" URI starts the Play in-app review flow.
 */
package com.zalvara.connect.presentation.base

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.WindowManager
import androidx.core.content.ContextCompat
import com.zalvara.connect.presentation.core.account.locale.LocalManagerEntryPoint
import com.braze.models.inappmessage.IInAppMessage
import com.braze.models.inappmessage.MessageButton
import com.braze.ui.inappmessage.BrazeInAppMessageManager
import com.braze.ui.inappmessage.listeners.IInAppMessageManagerListener
import com.google.android.play.core.review.ReviewManagerFactory
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.EntryPointAccessors

@AndroidEntryPoint
abstract class BaseActivity : Hilt_BaseActivity(), IInAppMessageManagerListener {

    /**
     * Wraps the context in one whose configuration comes from the locale manager, so resources
     * load in the chosen language. Without a configuration from the locale manager the original
     * base context is attached.
     */
    final override fun attachBaseContext(newBase: Context?) {
        val localeManager = newBase?.let {
            EntryPointAccessors.fromApplication(
                newBase,
                LocalManagerEntryPoint::class.java
            ).getLocaleManager()
        }
        val context = localeManager?.updateResources()?.let { newBase?.createConfigurationContext(it) }
        super.attachBaseContext(context ?: newBase)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BrazeInAppMessageManager.getInstance().ensureSubscribedToInAppMessageEvents(this)
    }

    override fun onResume() {
        super.onResume()
        // Set on resume and cleared on pause, so button callbacks go only to the activity in the
        // foreground.
        BrazeInAppMessageManager.getInstance()
            .setCustomInAppMessageManagerListener(this)
    }

    override fun onPause() {
        BrazeInAppMessageManager.getInstance()
            .setCustomInAppMessageManagerListener(null)
        super.onPause()
    }


    override fun onDestroy() {
        super.onDestroy()
        BrazeInAppMessageManager.getInstance().unregisterInAppMessageManager(this)

    }

    /**
     * Only a button whose URI string is exactly "play-store-review" starts a review. Any other
     * URI, or a null one, is just logged.
     */
    final override fun onInAppMessageButtonClicked(
        inAppMessage: IInAppMessage,
        button: MessageButton
    ): Boolean {
        val url = button.uri
        Log.d("BaseActivity", "Braze review button Click: ${url?.toString()}")

        if (url != null && url.toString() == "play-store-review") {
            val reviewManager = ReviewManagerFactory.create(applicationContext ?: this)
            // The review info is requested asynchronously. The flow is launched on this activity
            // only if the request succeeds; otherwise the exception is logged.
            reviewManager.requestReviewFlow().addOnCompleteListener{task ->
                if (task.isSuccessful){
                    reviewManager.launchReviewFlow(this,task.result)
                }else{
                    Log.e("BaseActivity", "reviewManager.requestReviewFlow error: ${task.exception}")
                }
            }

        }

        // Returning false leaves Braze to carry out its own handling of the button click.
        return false
    }

    fun setStatusBarAndSystemNavigationColor(color:Int) {
        // The flag is needed for the window to draw the bar colours set next. color is a colour
        // resource id, resolved through ContextCompat.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = ContextCompat.getColor(this,color)
        window.navigationBarColor = ContextCompat.getColor(this, color)

    }

}
