/*
 * Runs the app against a local backend and writes a PNG of each screen it reaches. start launches
 * the splash screen and polls for the activity it starts. If none comes in time, start taps the
 * first list row and then the card, and polls again. It then builds MainActivity from that intent
 * and snaps it. idle advances the main looper in real time so that background work can post back,
 * and snap lays the window out at display size before drawing it into a file.
 */
package com.zalvara.connect

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.provider.Settings
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zalvara.connect.apac.BeinApplication
import com.zalvara.connect.apac.SingletonCImpl
import com.zalvara.connect.frameworks.network.remote.ApiClient
import com.zalvara.connect.presentation.MainActivity
import com.zalvara.connect.presentation.Splash.SplashActivity
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.runBlocking
import localapi.LocalApiServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The start command: starts the local backend, points the app at it through its stored setting
 * bein_base_url, launches the launcher activity with BeinApplication and writes a PNG of each
 * screen it reaches to target/screens/. Run: mvn -B test -Dtest=StartMain
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartMain {
    private val out = File("target/screens").apply { mkdirs() }

    /**
     * Idles the main looper repeatedly for about ms of wall time. The sleeps between rounds let
     * work on other threads post its results, which a single idle would miss.
     */
    private fun idle(ms: Long) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun snap(activity: Activity, name: String) {
        val root = activity.window.decorView
        val w = activity.resources.displayMetrics.widthPixels
        val h = activity.resources.displayMetrics.heightPixels
        // Measures and lays out the decor view by hand at exact display size, so that draw renders
        // the whole screen. Under the w360dp-h640dp-xhdpi qualifiers that screen is 720 by 1280
        // pixels.
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, w, h)
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // PNG is lossless, so the quality value 100 has no effect. use closes the stream even if
        // compress throws.
        FileOutputStream(File(out, "$name.png")).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screen: ${File(out, "$name.png").absolutePath}")
    }

    @Test
    fun start() {
        // The server is stopped in finally, so a failing step does not leave it running.
        val server = LocalApiServer.start()
        try {
            val app = RuntimeEnvironment.getApplication() as BeinApplication
            // A device has an ANDROID_ID (the init request sends it); Robolectric's settings start without one.
            Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
            val store = (app.generatedComponent() as SingletonCImpl).dataStoreRepository()
            // runBlocking waits until the base URL is stored, so the splash's first requests
            // already go to the local server.
            runBlocking { store.saveString(ApiClient.baseUrlKey, server.baseUrl()) }

            val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
            snap(splash, "01-splash")
            // Polls up to 150 rounds of at least 20 ms each, about three seconds or more, for the
            // splash to start its next activity.
            var next = shadowOf(app).nextStartedActivity
            var wait = 0
            while (next == null && wait++ < 150) {
                idle(20)
                next = shadowOf(app).nextStartedActivity
            }
            // A null next means the splash started nothing within the first wait.
            if (next == null) {
                // No country known yet: the splash shows the country list.
                snap(splash, "02-country-selection")
                val list = splash.findViewById<RecyclerView>(R.id.recyclerView)
                // Taps the first row, or does nothing if no view holder exists for position 0. The
                // card click comes after it.
                list!!.findViewHolderForAdapterPosition(0)?.itemView?.performClick()
                splash.findViewById<View>(R.id.card)!!.performClick()
                // wait carries on from where the first loop stopped, so both loops share one cap
                // of 300 rounds.
                while (next == null && wait++ < 300) {
                    idle(20)
                    next = shadowOf(app).nextStartedActivity
                }
            }
            // MainActivity is built from the intent the splash started, so it receives whatever
            // extras the splash put in that intent.
            val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
            // Three seconds of looper idling give the home screen's requests time to return before
            // the snapshot.
            idle(3000)
            snap(main, "03-home")
        } finally {
            server.stop()
        }
    }
}
