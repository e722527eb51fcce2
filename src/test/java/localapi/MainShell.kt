package localapi

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.zalvara.connect.R
import com.zalvara.connect.presentation.MainActivity
import org.robolectric.Robolectric

/** The program from its main shell: signed in against [server], MainActivity started on the home tab. */
class MainShell(server: LocalApiServer) {
    val backend = SignedInBackend(server)
    val activity: MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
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
}
