/*
 * Wraps the incoming base context in a locale configuration before the activity attaches it, and
 * links the activity to the Braze in-app message manager for its lifetime. onCreate subscribes the
 * manager to in-app message events and installs this activity as its custom listener, and
 * onDestroy unregisters it. Button clicks come back through onInAppMessageButtonClicked, which
 * starts the Play in-app review flow when the button's URI is "play-store-review".
 */
package activity

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.WindowManager
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import app.di.AppComponent
import com.braze.models.inappmessage.IInAppMessage
import com.braze.models.inappmessage.MessageButton
import com.braze.ui.inappmessage.BrazeInAppMessageManager
import com.braze.ui.inappmessage.listeners.IInAppMessageManagerListener
import com.google.android.play.core.review.ReviewManagerFactory
import dialog.DeeplinkResolver
import locale.LocaleComponent
import review.ReviewCompleteListener
import util.ComponentAccessor

abstract class BaseActivity : BaseHiltActivity(), IInAppMessageManagerListener {
    lateinit var dialogHelper: DeeplinkResolver

    final override fun attachBaseContext(newBase: Context?) {
        // The unwrapped newBase is passed on when it is null or when resolveConfiguration returns
        // null; otherwise a configuration context built from it is used. The `as AppComponent`
        // cast throws if the located component is of another type.
        super.attachBaseContext(
            newBase?.let { (ComponentAccessor.get(it, LocaleComponent::class.java) as AppComponent).localeManagerProvider.get() }
                ?.let { localeManager ->
                    localeManager.resolveConfiguration()?.let { newBase?.createConfigurationContext(it) }
                }
                ?: newBase
        )
    }

    fun setSystemBarsColor(@ColorRes color: Int) {
        // Without this flag the status and navigation bar colors set below are not drawn.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = ContextCompat.getColor(this, color)
        window.navigationBarColor = ContextCompat.getColor(this, color)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

// Ensure the manager is set to listen to in-app message events
        BrazeInAppMessageManager.getInstance().ensureSubscribedToInAppMessageEvents(this)

// Set the custom in-app message manager listener to this activity
        BrazeInAppMessageManager.getInstance().setCustomInAppMessageManagerListener(this)
    }

    final override fun onDestroy() {
        super.onDestroy()
        // This undoes the registration made in onCreate, so a destroyed activity is not kept as
        // the listener.
        BrazeInAppMessageManager.getInstance().unregisterInAppMessageManager(this)
    }

    final override fun onInAppMessageButtonClicked(inAppMessage: IInAppMessage, button: MessageButton): Boolean {
        val uri: Uri? = button.uri
        Log.d("BaseActivity", "Braze review button Click: " + uri?.toString())

        if (uri != null) {
            // Only this exact string starts the review flow; any other URI, or no URI, is only
            // logged.
            if(uri.toString() == "play-store-review"){
                val context: Context = applicationContext ?: this
                // Inside apply, `this` is the ReviewManager, which is passed to
                // ReviewCompleteListener together with the activity.
                ReviewManagerFactory.create(context).apply {
                    requestReviewFlow()
                        .addOnCompleteListener(ReviewCompleteListener(
                            0,
                            this, this@BaseActivity
                        ))
                }
            }
        }

        return false // Return false to indicate this method did not perform custom Braze in-app message button click navigation.
    }

}
