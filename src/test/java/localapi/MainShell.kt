package localapi

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.zalvara.connect.R
import com.zalvara.connect.presentation.MainActivity
import java.io.File
import org.robolectric.Robolectric

/** The program from its main shell: signed in against [server], MainActivity started on the home tab (or by [intent], as a link starts it). */
class MainShell(server: LocalApiServer, intent: Intent? = null) {
    val backend = SignedInBackend(server)
    val activity: MainActivity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    val nav get() = (activity.supportFragmentManager.findFragmentById(R.id.homeContent) as NavHostFragment).navController
    val screen: Fragment? get() = activity.supportFragmentManager.findFragmentById(R.id.homeContent)?.childFragmentManager
        ?.run { executePendingTransactions(); primaryNavigationFragment }

    /** Taps the bottom-bar tab [id] and returns the screen it opens. */
    fun tab(id: Int): Fragment? {
        activity.binding.bottomNav.selectedItemId = id
        backend.idleWhile { nav.currentDestination?.id != id }
        return screen
    }

    /** Runs the looper until [done] holds; returns it. */
    fun until(done: () -> Boolean): Boolean {
        backend.idleWhile { !runCatching(done).getOrDefault(false) }
        return done()
    }

    /** Draws the shell's window (or [activity]'s) to target/screens/[name].png (the test class needs GraphicsMode NATIVE), as StartMain does. */
    fun snap(name: String, activity: android.app.Activity = this.activity) {
        val root = activity.window.decorView
        // The screen as the activity's configuration has it (a rotation turns it, not the display metrics).
        val config = activity.resources.configuration
        val density = activity.resources.displayMetrics.density
        val width = (config.screenWidthDp * density).toInt()
        val height = (config.screenHeightDp * density).toInt()
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, width, height)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/screens").apply { mkdirs() }.resolve("$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}

/** The person's part of an e-mailed sign-up link: its page asks for a password, and its form is posted with [password]; the page's status. */
fun LocalApiServer.confirmSignUp(email: String, password: String): Int {
    val code = lastOtp(email)!!
    check(java.net.URL(baseUrl() + "verify-email?email=$email&code=$code").readText().contains("name=\"password\""))
    return (java.net.URL(baseUrl() + "verify-email").openConnection() as java.net.HttpURLConnection).run {
        requestMethod = "POST"; doOutput = true
        setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        outputStream.use { it.write("email=${java.net.URLEncoder.encode(email, "UTF-8")}&code=$code&password=${java.net.URLEncoder.encode(password, "UTF-8")}".toByteArray()) }
        responseCode
    }
}
