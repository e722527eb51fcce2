package com.zalvara.connect.presentation.Splash

import android.content.Intent
import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** How Android enters the app: the launcher and the apac:// deep links, as the manifest declares them. */
@RunWith(RobolectricTestRunner::class)
class StartEntriesTest {
    /**
     * A getter, so each use reads the current application's package manager.
     */
    private val pm get() = RuntimeEnvironment.getApplication().packageManager

    /**
     * Flag 0 applies no extra filtering; only the class names are kept.
     */
    private fun handlers(intent: Intent) = pm.queryIntentActivities(intent, 0).map { it.activityInfo.name }

    @Test
    fun launcherIsTheSplashAndAppLinksGoToTheDeepLinkHandler() {
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setPackage(RuntimeEnvironment.getApplication().packageName)
        // The launcher intent is limited to this package, so only the app's own splash may match.
        assertEquals(listOf("com.zalvara.connect.presentation.Splash.SplashActivity"), handlers(launcher))

        // These paths cover a plain screen, one with a query string and one with an id.
        for (path in listOf("tvguide", "account", "event/42?token=t&partner=unifitv", "channel/7")) {
            val link = Intent(Intent.ACTION_VIEW, Uri.parse("apac://app.example/$path"))
                .addCategory(Intent.CATEGORY_BROWSABLE)
            // Each link must match only the deep-link handler.
            assertEquals(listOf("com.zalvara.connect.presentation.Splash.DeeplinkHandlerActivity"), handlers(link))
        }
        // Another host is not the app's link.
        assertTrue(handlers(Intent(Intent.ACTION_VIEW, Uri.parse("apac://other.example/tvguide"))).isEmpty())
    }
}
